/*
 * Supplies a FrequenciesDao for Dagger by resolving the ListenDatabase and passing it to
 * DataModule.INSTANCE.provideFrequenciesDao. The factory holds only the database provider, and
 * get() resolves it afresh each time before delegating to the static method.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.database.ListenDatabase;
import torvonia.ca.listenandroid.data.database.daos.FrequenciesDao;

import dagger.internal.Factory;

public final class DataModule_ProvideFrequenciesDaoFactory implements Factory<FrequenciesDao> {
  private final Provider<ListenDatabase> databaseProvider;

  public DataModule_ProvideFrequenciesDaoFactory(Provider<ListenDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FrequenciesDao get() {
    // A new database lookup happens on every call; reuse of a database depends on the provider.
    return provideFrequenciesDao(databaseProvider.get());
  }

  public static DataModule_ProvideFrequenciesDaoFactory create(
      Provider<ListenDatabase> databaseProvider) {
    return new DataModule_ProvideFrequenciesDaoFactory(databaseProvider);
  }

  /**
   * Each call registers its result with Preconditions before returning it.
   */
  public static FrequenciesDao provideFrequenciesDao(ListenDatabase database) {
    FrequenciesDao provided = DataModule.INSTANCE.provideFrequenciesDao(database);
    // Throws NullPointerException if DataModule returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
