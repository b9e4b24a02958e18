/*
 * Makes DetailsPlaylogViewModel objects from an IShowsRepository provider; get fetches a
 * repository and hands it to newInstance, which runs the constructor.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.details;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;

import dagger.internal.Factory;

public final class DetailsPlaylogViewModel_Factory implements Factory<DetailsPlaylogViewModel> {
  private final Provider<IShowsRepository> showsRepoProvider;

  public DetailsPlaylogViewModel_Factory(Provider<IShowsRepository> showsRepoProvider) {
    this.showsRepoProvider = showsRepoProvider;
  }

  @Override
  public DetailsPlaylogViewModel get() {
    // A new view model is built on every call; whether the repository is shared is up to the
    // provider.
    return newInstance(showsRepoProvider.get());
  }

  public static DetailsPlaylogViewModel_Factory create(Provider<IShowsRepository> showsRepoProvider) {
    return new DetailsPlaylogViewModel_Factory(showsRepoProvider);
  }

  public static DetailsPlaylogViewModel newInstance(IShowsRepository showsRepo) {
    return new DetailsPlaylogViewModel(showsRepo);
  }
}
