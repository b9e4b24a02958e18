/*
 * Builds MusicSkipsUseCase from the shared preferences handler. MusicPlaylistHandler_Factory takes
 * a provider of this type. get() resolves the handler and passes it to newInstance, which calls
 * the constructor.
 */
package torvonia.ca.listenandroid.media.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicSkipsUseCase_Factory implements Factory<MusicSkipsUseCase> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  public MusicSkipsUseCase_Factory(Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public MusicSkipsUseCase get() {
    // A separate use case is constructed on every call.
    return newInstance(sharedPrefsProvider.get());
  }

  public static MusicSkipsUseCase_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    return new MusicSkipsUseCase_Factory(sharedPrefsProvider);
  }

  public static MusicSkipsUseCase newInstance(SharedPreferencesHandler sharedPrefs) {
    return new MusicSkipsUseCase(sharedPrefs);
  }
}
