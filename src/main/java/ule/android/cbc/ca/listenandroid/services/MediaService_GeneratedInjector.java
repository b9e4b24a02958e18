/*
 * Declares the single hook through which a MediaService receives its injected fields.
 */
package ule.android.cbc.ca.listenandroid.services;

public interface MediaService_GeneratedInjector {
  void injectMediaService(MediaService mediaService);
}
