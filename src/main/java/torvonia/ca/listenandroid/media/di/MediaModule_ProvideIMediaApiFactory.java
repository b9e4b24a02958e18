/*
 * Supplies IMediaApi by delegating to MediaModule's provideIMediaApi with a MediaManager taken
 * from the stored provider. get() and the static provideIMediaApi follow one path, so both apply
 * the same non-null check to the module's result.
 */
package torvonia.ca.listenandroid.media.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.media.IMediaApi;
import torvonia.ca.listenandroid.media.MediaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvideIMediaApiFactory implements Factory<IMediaApi> {
  private final Provider<MediaManager> mediaManagerProvider;

  public MediaModule_ProvideIMediaApiFactory(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public IMediaApi get() {
    return provideIMediaApi(mediaManagerProvider.get());
  }

  public static MediaModule_ProvideIMediaApiFactory create(
      Provider<MediaManager> mediaManagerProvider) {
    return new MediaModule_ProvideIMediaApiFactory(mediaManagerProvider);
  }

  public static IMediaApi provideIMediaApi(MediaManager mediaManager) {
    IMediaApi provided = MediaModule.INSTANCE.provideIMediaApi(mediaManager);
    // checkNotNullFromProvides throws a NullPointerException if the module method returned null,
    // so no caller ever receives a null IMediaApi.
    return Preconditions.checkNotNullFromProvides(provided);
  }
}
