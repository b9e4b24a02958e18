/*
 * Supplies the ListenDatabase for Dagger by passing the Context to
 * DataModule.INSTANCE.provideDatabase. Each get() calls DataModule again, so whether one database
 * instance is shared across callers is decided outside this class.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;

import dagger.internal.Factory;

public final class DataModule_ProvideDatabaseFactory implements Factory<ListenDatabase> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ListenDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  public static DataModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideDatabaseFactory(contextProvider);
  }

  /**
   * The database is registered with Preconditions on every call, before any DAO factory receives
   * it.
   */
  public static ListenDatabase provideDatabase(Context context) {
    ListenDatabase provided = DataModule.INSTANCE.provideDatabase(context);
    // A null database is rejected here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
