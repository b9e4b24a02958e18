/*
 * Dagger factory for ClipRepositoryNew, which depends on the Room database, a ShowRepository and a
 * SharedPreferencesHelper. The constructor and create() only store the three providers. Each get()
 * resolves them in database, show repository, preferences order and hands them to newInstance,
 * which forwards them to the repository constructor in that same order.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.program;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class ClipRepositoryNew_Factory implements Factory<ClipRepositoryNew> {
  private final Provider<ListenRoomDatabase> databaseProvider;

  /**
   * The ShowRepository comes from a provider, so building a clip repository also triggers whatever
   * construction that provider performs for the show repository.
   */
  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public ClipRepositoryNew_Factory(Provider<ListenRoomDatabase> databaseProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.databaseProvider = databaseProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ClipRepositoryNew get() {
    // A new ClipRepositoryNew is built on every call; sharing one instance across callers depends
    // on the scoping applied to this factory's binding, not on this code.
    return newInstance(databaseProvider.get(), showRepositoryProvider.get(), sharedPrefsProvider.get());
  }

  public static ClipRepositoryNew_Factory create(Provider<ListenRoomDatabase> databaseProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new ClipRepositoryNew_Factory(databaseProvider, showRepositoryProvider, sharedPrefsProvider);
  }

  public static ClipRepositoryNew newInstance(ListenRoomDatabase database,
      ShowRepository showRepository, SharedPreferencesHelper sharedPrefs) {
    return new ClipRepositoryNew(database, showRepository, sharedPrefs);
  }
}
