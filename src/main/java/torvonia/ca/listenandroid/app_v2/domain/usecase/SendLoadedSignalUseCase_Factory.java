/*
 * Creates SendLoadedSignalUseCase objects for Dagger, each wired to the IAnalyticsRepository that
 * the stored provider returns at that moment. create() and the constructor just keep the provider,
 * and get() resolves it and passes it through newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository;

import dagger.internal.Factory;

public final class SendLoadedSignalUseCase_Factory implements Factory<SendLoadedSignalUseCase> {
  private final Provider<IAnalyticsRepository> analyticsRepoProvider;

  public SendLoadedSignalUseCase_Factory(Provider<IAnalyticsRepository> analyticsRepoProvider) {
    this.analyticsRepoProvider = analyticsRepoProvider;
  }

  @Override
  public SendLoadedSignalUseCase get() {
    // No instance is cached, so every call builds a new use case.
    return newInstance(analyticsRepoProvider.get());
  }

  public static SendLoadedSignalUseCase_Factory create(
      Provider<IAnalyticsRepository> analyticsRepoProvider) {
    return new SendLoadedSignalUseCase_Factory(analyticsRepoProvider);
  }

  public static SendLoadedSignalUseCase newInstance(IAnalyticsRepository analyticsRepo) {
    return new SendLoadedSignalUseCase(analyticsRepo);
  }
}
