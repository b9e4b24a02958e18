/*
 * Lets the Hilt dependency graph inject the fields of an ESSManagerService.
 */
package ule.android.cbc.ca.listenandroid.services;

public interface ESSManagerService_GeneratedInjector {
  void injectESSManagerService(ESSManagerService essManagerService);
}
