/*
 * Exposes an AnalyticsRepository as an IAnalyticsRepository for Dagger. get() resolves the
 * AnalyticsRepository provider and passes the result to
 * DataModule.INSTANCE.provideIAnalyticsRepository, which returns the interface-typed object.
 * Whether that object is the same repository or a different one is decided by DataModule.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import torvonia.ca.listenandroid.data.analytics.AnalyticsRepository;
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import dagger.internal.Factory;

public final class DataModule_ProvideIAnalyticsRepositoryFactory implements Factory<IAnalyticsRepository> {
  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  public DataModule_ProvideIAnalyticsRepositoryFactory(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  @Override
  public IAnalyticsRepository get() {
    // Each call resolves a repository from the provider, so the underlying repository is requested
    // afresh every time unless that provider reuses one.
    return provideIAnalyticsRepository(analyticsRepositoryProvider.get());
  }

  public static DataModule_ProvideIAnalyticsRepositoryFactory create(
      Provider<AnalyticsRepository> analyticsRepositoryProvider) {
    return new DataModule_ProvideIAnalyticsRepositoryFactory(analyticsRepositoryProvider);
  }

  public static IAnalyticsRepository provideIAnalyticsRepository(
      AnalyticsRepository analyticsRepository) {
    IAnalyticsRepository provided = DataModule.INSTANCE.provideIAnalyticsRepository(analyticsRepository);
    // Throws NullPointerException when DataModule returns null.
    Preconditions.checkNotNullFromProvides(provided);
    return provided;
  }
}
