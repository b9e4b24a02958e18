/*
 * Builds ToggleFavouriteStationUseCase objects from a provider of IFavouritesRepository. create
 * wraps the provider in a factory, and each get call asks the provider for a repository and passes
 * it to newInstance, which calls the constructor. The static newInstance also lets a caller that
 * already holds a repository build the use case without any provider.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;

import dagger.internal.Factory;

/**
 * 1. 这个 Class 用于 Hilt 进行依赖注入的个时候，发现它的构造函数中需要依赖注入，
 * 于是 Hilt 就进行了处理，生成了这个相应的 Factory 类，并且在需要的时给进行注入。
 */
public final class ToggleFavouriteStationUseCase_Factory
 implements Factory<ToggleFavouriteStationUseCase> {

  /**
   * Queried once per get call; the factory keeps no repository of its own, so every get builds a
   * new use case.
   */
  private final Provider<IFavouritesRepository> favouritesRepositoryProvider;

  public ToggleFavouriteStationUseCase_Factory(
      Provider<IFavouritesRepository> favouritesRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public ToggleFavouriteStationUseCase get() {
    return newInstance(favouritesRepositoryProvider.get());
  }

  public static ToggleFavouriteStationUseCase_Factory create(
      Provider<IFavouritesRepository> favouritesRepositoryProvider) {
    return new ToggleFavouriteStationUseCase_Factory(favouritesRepositoryProvider);
  }

  /**
   * 主要用于对本依赖注入的类，创建相关实体对象
   */
  public static ToggleFavouriteStationUseCase newInstance(
      IFavouritesRepository favouritesRepository) {
    return new ToggleFavouriteStationUseCase(favouritesRepository);
  }
}
