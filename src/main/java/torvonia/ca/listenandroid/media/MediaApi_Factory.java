/*
 * Builds MediaApi from a MediaManager: get() resolves the manager provider and passes it to
 * newInstance, which calls the constructor. Whether MediaApi instances share one manager depends
 * on the provider's scope.
 */
package torvonia.ca.listenandroid.media;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MediaApi_Factory implements Factory<MediaApi> {
  private final Provider<MediaManager> mediaManagerProvider;

  public MediaApi_Factory(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public MediaApi get() {
    return newInstance(mediaManagerProvider.get());
  }

  public static MediaApi_Factory create(Provider<MediaManager> mediaManagerProvider) {
    return new MediaApi_Factory(mediaManagerProvider);
  }

  public static MediaApi newInstance(MediaManager mediaManager) {
    return new MediaApi(mediaManager);
  }
}
