/*
 * Builds AppPlayFromVoiceSearch objects for Dagger from three providers held in fields, for shared
 * preferences, the media controller and the shows repository. get() pulls one value from each
 * provider and passes them to newInstance, which calls the constructor; create() only wraps the
 * providers.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class AppPlayFromVoiceSearch_Factory implements Factory {
  private final Provider sharedPrefsProvider;

  private final Provider mediaControllerProvider;

  private final Provider showsRepoProvider;

  public AppPlayFromVoiceSearch_Factory(Provider sharedPrefsProvider,
      Provider mediaControllerProvider,
      Provider showsRepoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.showsRepoProvider = showsRepoProvider;
  }

  @Override
  public AppPlayFromVoiceSearch get() {
    // Each call asks every provider again and builds a new object. Because the providers are raw
    // Provider types, a value of the wrong type fails here with a ClassCastException, not at
    // construction.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get(), (MediaController) mediaControllerProvider.get(), (IShowsRepository) showsRepoProvider.get());
  }

  public static AppPlayFromVoiceSearch_Factory create(
      Provider sharedPrefsProvider,
      Provider mediaControllerProvider,
      Provider showsRepoProvider) {
    return new AppPlayFromVoiceSearch_Factory(sharedPrefsProvider, mediaControllerProvider, showsRepoProvider);
  }

  /**
   * Argument order must match the AppPlayFromVoiceSearch constructor.
   */
  public static AppPlayFromVoiceSearch newInstance(SharedPreferencesHandler sharedPrefs,
      MediaController mediaController, IShowsRepository showsRepo) {
    return new AppPlayFromVoiceSearch(sharedPrefs, mediaController, showsRepo);
  }
}
