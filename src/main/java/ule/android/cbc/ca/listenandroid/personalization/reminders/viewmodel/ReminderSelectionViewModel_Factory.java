/*
 * Builds ReminderSelectionViewModel instances. get() resolves a ShowRepository from the stored
 * provider and hands it to newInstance, which calls the constructor; create only wraps a provider
 * in a new factory, and newInstance can also be used with a repository obtained elsewhere.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

public final class ReminderSelectionViewModel_Factory implements Factory<ReminderSelectionViewModel> {
  private final Provider<ShowRepository> showRepositoryProvider;

  public ReminderSelectionViewModel_Factory(Provider<ShowRepository> showRepositoryProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public ReminderSelectionViewModel get() {
    // The provider is consulted on each call, and each call constructs a separate view model.
    return newInstance(showRepositoryProvider.get());
  }

  public static ReminderSelectionViewModel_Factory create(
      Provider<ShowRepository> showRepositoryProvider) {
    return new ReminderSelectionViewModel_Factory(showRepositoryProvider);
  }

  public static ReminderSelectionViewModel newInstance(ShowRepository showRepository) {
    return new ReminderSelectionViewModel(showRepository);
  }
}
