/*
 * Declares one method that injects dependencies into a ListenActivity instance.
 */
package ule.android.cbc.ca.listenandroid;

public interface ListenActivity_GeneratedInjector {
  void injectListenActivity(ListenActivity listenActivity);
}
