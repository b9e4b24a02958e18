/*
 * Builds a StreamIdsMigrationRepository for Dagger from a SharedPreferencesHandler and a
 * StreamIdsMigrationDao. get() resolves both providers on every call and passes them to
 * newInstance, so this factory keeps no instance of its own; create() only stores the providers
 * and resolves nothing.
 */
package torvonia.ca.listenandroid.data.database.repositories;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class StreamIdsMigrationRepository_Factory implements Factory<StreamIdsMigrationRepository> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<StreamIdsMigrationDao> daoProvider;

  public StreamIdsMigrationRepository_Factory(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<StreamIdsMigrationDao> daoProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public StreamIdsMigrationRepository get() {
    // The preferences come first and the DAO second, the order the repository constructor takes
    // them.
    return newInstance(sharedPrefsProvider.get(), daoProvider.get());
  }

  public static StreamIdsMigrationRepository_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<StreamIdsMigrationDao> daoProvider) {
    return new StreamIdsMigrationRepository_Factory(sharedPrefsProvider, daoProvider);
  }

  public static StreamIdsMigrationRepository newInstance(SharedPreferencesHandler sharedPrefs,
      StreamIdsMigrationDao dao) {
    return new StreamIdsMigrationRepository(sharedPrefs, dao);
  }
}
