/*
 * Implements Dagger's Factory for MusicRepository using four Providers, one for each constructor
 * dependency. create only wraps the providers; nothing is resolved until get() is called. Each
 * get() asks every provider for a value and passes the results through newInstance to the
 * MusicRepository constructor. Whether those dependencies are shared across repositories depends
 * on how each Provider is scoped, not on this class.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.music;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  // Held unresolved so each call to get() can ask the provider for a value.
  private final Provider<LineupDao> mLineupDaoProvider;

  private final Provider<LineupPlaylistDao> mLineupPlaylistDaoProvider;

  private final Provider<FavouritePlaylistDao> mFavouritePlaylistDaoProvider;

  private final Provider<SharedPreferencesHelper> sharedPreferencesProvider;

  public MusicRepository_Factory(Provider<LineupDao> mLineupDaoProvider,
      Provider<LineupPlaylistDao> mLineupPlaylistDaoProvider,
      Provider<FavouritePlaylistDao> mFavouritePlaylistDaoProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesProvider) {
    this.mLineupDaoProvider = mLineupDaoProvider;
    this.mLineupPlaylistDaoProvider = mLineupPlaylistDaoProvider;
    this.mFavouritePlaylistDaoProvider = mFavouritePlaylistDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MusicRepository get() {
    // Providers are called left to right, and the argument order must match newInstance: lineup
    // DAO, lineup playlist DAO, favourite playlist DAO, then shared preferences.
    return newInstance(mLineupDaoProvider.get(), mLineupPlaylistDaoProvider.get(), mFavouritePlaylistDaoProvider.get(), sharedPreferencesProvider.get());
  }

  // Only stores the providers; no provider is called here.
  public static MusicRepository_Factory create(Provider<LineupDao> mLineupDaoProvider,
      Provider<LineupPlaylistDao> mLineupPlaylistDaoProvider,
      Provider<FavouritePlaylistDao> mFavouritePlaylistDaoProvider,
      Provider<SharedPreferencesHelper> sharedPreferencesProvider) {
    return new MusicRepository_Factory(mLineupDaoProvider, mLineupPlaylistDaoProvider, mFavouritePlaylistDaoProvider, sharedPreferencesProvider);
  }

  // Lets callers that already hold the four dependencies build a repository without going through
  // providers.
  public static MusicRepository newInstance(LineupDao mLineupDao,
      LineupPlaylistDao mLineupPlaylistDao, FavouritePlaylistDao mFavouritePlaylistDao,
      SharedPreferencesHelper sharedPreferences) {
    return new MusicRepository(mLineupDao, mLineupPlaylistDao, mFavouritePlaylistDao, sharedPreferences);
  }
}
