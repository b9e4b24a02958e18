/*
 * Builds RemindersViewModel instances from three providers: a LocalNotificationHelper, a
 * ProgramGuideRepository and a ShowRepository. get() resolves each provider in turn and passes the
 * values to newInstance, which calls the constructor. create only wraps the providers in a new
 * factory, and newInstance can also be called with dependencies already in hand.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.notification.LocalNotificationHelper;

public final class RemindersViewModel_Factory implements Factory<RemindersViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<LocalNotificationHelper> localNotificationHelperProvider;

  private final Provider<ProgramGuideRepository> programGuideRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  public RemindersViewModel_Factory(
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    this.localNotificationHelperProvider = localNotificationHelperProvider;
    this.programGuideRepositoryProvider = programGuideRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public RemindersViewModel get() {
    // Providers are read in constructor-argument order on every call, so each get() constructs a
    // separate view model.
    return newInstance(localNotificationHelperProvider.get(), programGuideRepositoryProvider.get(), showRepositoryProvider.get());
  }

  public static RemindersViewModel_Factory create(
      Provider<LocalNotificationHelper> localNotificationHelperProvider,
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    return new RemindersViewModel_Factory(localNotificationHelperProvider, programGuideRepositoryProvider, showRepositoryProvider);
  }

  public static RemindersViewModel newInstance(LocalNotificationHelper localNotificationHelper,
      ProgramGuideRepository programGuideRepository, ShowRepository showRepository) {
    // Argument order must match the RemindersViewModel constructor; the three parameters have
    // distinct types, so a mismatch fails to compile instead of silently swapping values.
    return new RemindersViewModel(localNotificationHelper, programGuideRepository, showRepository);
  }
}
