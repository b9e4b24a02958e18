/*
 * Supplies an IClipsRepository built by DataModule.INSTANCE from a DataApi, which is its only
 * dependency and is resolved from its provider each time get() runs.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIClipsRepositoryFactory implements Factory<IClipsRepository> {
  private final Provider<DataApi> dataApiProvider;

  public DataModule_ProvideIClipsRepositoryFactory(Provider<DataApi> dataApiProvider) {
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public IClipsRepository get() {
    return provideIClipsRepository(dataApiProvider.get());
  }

  /**
   * Builds the same factory as the constructor; the provider is only stored, not called.
   */
  public static DataModule_ProvideIClipsRepositoryFactory create(Provider<DataApi> dataApiProvider) {
    return new DataModule_ProvideIClipsRepositoryFactory(dataApiProvider);
  }

  public static IClipsRepository provideIClipsRepository(DataApi dataApi) {
    IClipsRepository repository = DataModule.INSTANCE.provideIClipsRepository(dataApi);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
