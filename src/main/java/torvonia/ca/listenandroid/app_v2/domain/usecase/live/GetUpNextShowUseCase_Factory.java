/*
 * Supplies Dagger with GetUpNextShowUseCase objects built from a ResourceProvider and an
 * IProgramRepository. Both providers are stored by the constructor or create(), and each get()
 * resolves them in that order before calling newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.util.ResourceProvider;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;

import dagger.internal.Factory;

public final class GetUpNextShowUseCase_Factory implements Factory<GetUpNextShowUseCase> {
  private final Provider<ResourceProvider> resourcesProvider;

  private final Provider<IProgramRepository> programRepositoryProvider;

  public GetUpNextShowUseCase_Factory(Provider<ResourceProvider> resourcesProvider,
      Provider<IProgramRepository> programRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public GetUpNextShowUseCase get() {
    // Resources are resolved before the program repository, following argument order. A new use
    // case is built per call, since this factory holds no cache.
    return newInstance(resourcesProvider.get(), programRepositoryProvider.get());
  }

  public static GetUpNextShowUseCase_Factory create(Provider<ResourceProvider> resourcesProvider,
      Provider<IProgramRepository> programRepositoryProvider) {
    return new GetUpNextShowUseCase_Factory(resourcesProvider, programRepositoryProvider);
  }

  /**
   * Parameter order, resources then repository, must match the use case constructor. Other
   * factories here that need this use case receive it through a provider rather than calling this
   * method.
   */
  public static GetUpNextShowUseCase newInstance(ResourceProvider resources,
      IProgramRepository programRepository) {
    return new GetUpNextShowUseCase(resources, programRepository);
  }
}
