/*
 * Supplies MediaManager through MediaModule.provideMediaManager, feeding it an Android Context and
 * a PlayerStateListener taken from two providers. Each get() resolves both providers and passes
 * the results to the static method. That method returns the module's object only after a non-null
 * check.
 */
package torvonia.ca.listenandroid.media.di;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.media.MediaManager;
import torvonia.ca.listenandroid.media.util.PlayerStateListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvideMediaManagerFactory implements Factory<MediaManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerStateListener> playerStateListenerProvider;

  public MediaModule_ProvideMediaManagerFactory(Provider<Context> contextProvider,
      Provider<PlayerStateListener> playerStateListenerProvider) {
    this.contextProvider = contextProvider;
    this.playerStateListenerProvider = playerStateListenerProvider;
  }

  @Override
  public MediaManager get() {
    // The Context is fetched before the listener. If either provider throws, no MediaManager is
    // built.
    return provideMediaManager(contextProvider.get(), playerStateListenerProvider.get());
  }

  public static MediaModule_ProvideMediaManagerFactory create(
      Provider<Context> contextProvider,
      Provider<PlayerStateListener> playerStateListenerProvider) {
    return new MediaModule_ProvideMediaManagerFactory(contextProvider, playerStateListenerProvider);
  }

  public static MediaManager provideMediaManager(Context context,
      PlayerStateListener playerStateListener) {
    MediaManager provided = MediaModule.INSTANCE.provideMediaManager(context, playerStateListener);
    // Throws a NullPointerException when the module method returns null, so dependents never
    // receive a null MediaManager.
    return Preconditions.checkNotNullFromProvides(provided);
  }
}
