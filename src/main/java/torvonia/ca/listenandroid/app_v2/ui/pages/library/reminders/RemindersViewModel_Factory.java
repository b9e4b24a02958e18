/*
 * Builds a new RemindersViewModel from four dependencies, each drawn from its own provider. create
 * only stores the providers. get pulls one value from each provider in constructor order and
 * passes them through newInstance to the constructor.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.reminders;

import dagger.internal.Factory;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemindersViewModel_Factory implements Factory {
  // The raw provider types leave type checking to the casts in get.
  private final Provider remindersRepoProvider;

  private final Provider showsRepoProvider;

  private final Provider streamsRepoProvider;

  private final Provider remindersHandlerProvider;

  public RemindersViewModel_Factory(Provider remindersRepoProvider,
      Provider showsRepoProvider, Provider streamsRepoProvider,
      Provider remindersHandlerProvider) {
    this.remindersRepoProvider = remindersRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.remindersHandlerProvider = remindersHandlerProvider;
  }

  @Override
  public RemindersViewModel get() {
    // A fresh view model is returned on every call, and a provider that yields the wrong type
    // fails here with a ClassCastException.
    return newInstance((IRemindersRepository) remindersRepoProvider.get(), (IShowsRepository) showsRepoProvider.get(), (IStreamsRepository) streamsRepoProvider.get(), (RemindersHandler) remindersHandlerProvider.get());
  }

  public static RemindersViewModel_Factory create(
      Provider remindersRepoProvider,
      Provider showsRepoProvider, Provider streamsRepoProvider,
      Provider remindersHandlerProvider) {
    return new RemindersViewModel_Factory(remindersRepoProvider, showsRepoProvider, streamsRepoProvider, remindersHandlerProvider);
  }

  public static RemindersViewModel newInstance(IRemindersRepository remindersRepo,
      IShowsRepository showsRepo, IStreamsRepository streamsRepo,
      RemindersHandler remindersHandler) {
    // No checks are made, so null arguments reach the constructor as they are.
    return new RemindersViewModel(remindersRepo, showsRepo, streamsRepo, remindersHandler);
  }
}
