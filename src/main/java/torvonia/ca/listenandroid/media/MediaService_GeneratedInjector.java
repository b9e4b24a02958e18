/*
 * Injection hook that Hilt_MediaService.inject() casts its component to and calls with the
 * service.
 */
package torvonia.ca.listenandroid.media;

public interface MediaService_GeneratedInjector {
  void injectMediaService(MediaService mediaService);
}
