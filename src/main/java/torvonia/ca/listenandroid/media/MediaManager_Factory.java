/*
 * Produces MediaManager objects from a Context and a PlayerStateListener. The two providers are
 * stored at construction and resolved only inside get(), Context first and then the listener.
 * newInstance then calls the MediaManager constructor with both.
 */
package torvonia.ca.listenandroid.media;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.media.util.PlayerStateListener;

import dagger.internal.Factory;

public final class MediaManager_Factory implements Factory<MediaManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PlayerStateListener> playerStateListenerProvider;

  public MediaManager_Factory(Provider<Context> contextProvider,
      Provider<PlayerStateListener> playerStateListenerProvider) {
    this.contextProvider = contextProvider;
    this.playerStateListenerProvider = playerStateListenerProvider;
  }

  @Override
  public MediaManager get() {
    return newInstance(contextProvider.get(), playerStateListenerProvider.get());
  }

  public static MediaManager_Factory create(Provider<Context> contextProvider,
      Provider<PlayerStateListener> playerStateListenerProvider) {
    return new MediaManager_Factory(contextProvider, playerStateListenerProvider);
  }

  /**
   * Direct construction path for resolved arguments. Each call makes a new MediaManager, so any
   * single-instance rule has to come from the provider scope.
   */
  public static MediaManager newInstance(Context context, PlayerStateListener playerStateListener) {
    return new MediaManager(context, playerStateListener);
  }
}
