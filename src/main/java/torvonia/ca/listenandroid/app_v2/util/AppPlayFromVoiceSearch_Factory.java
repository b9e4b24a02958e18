package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.b_2;

/**
 * Each get() builds a new AppPlayFromVoiceSearch, so whether any instance is reused across calls
 * depends on the providers, not this class.
 */
public final class AppPlayFromVoiceSearch_Factory implements b_2 {
  private final a_2 sharedPrefsProvider;

  private final a_2 mediaControllerProvider;

  private final a_2 showsRepoProvider;

  public AppPlayFromVoiceSearch_Factory(a_2 sharedPrefsProvider,
      a_2 mediaControllerProvider,
      a_2 showsRepoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.showsRepoProvider = showsRepoProvider;
  }

  @Override
  public AppPlayFromVoiceSearch get() {
    // The casts are unchecked at compile time, so a provider wired to the wrong type fails here
    // with ClassCastException rather than at construction.
    return newInstance((SharedPreferencesHandler) sharedPrefsProvider.get(), (MediaController) mediaControllerProvider.get(), (IShowsRepository) showsRepoProvider.get());
  }

  public static AppPlayFromVoiceSearch_Factory create(
      a_2 sharedPrefsProvider,
      a_2 mediaControllerProvider,
      a_2 showsRepoProvider) {
    return new AppPlayFromVoiceSearch_Factory(sharedPrefsProvider, mediaControllerProvider, showsRepoProvider);
  }

  /**
   * Skips the providers, for callers that already hold all three dependencies.
   */
  public static AppPlayFromVoiceSearch newInstance(SharedPreferencesHandler sharedPrefs,
      MediaController mediaController, IShowsRepository showsRepo) {
    return new AppPlayFromVoiceSearch(sharedPrefs, mediaController, showsRepo);
  }
}
