/*
 * Dagger factory for LocalNotificationHelper. It keeps providers for the live, program-guide and
 * show repositories. get() takes one instance from each and passes them through newInstance to the
 * helper's constructor. create() wraps given providers in a new factory, while newInstance builds
 * a helper directly from repositories a caller already holds.
 */
package ule.android.cbc.ca.listenandroid.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;

public final class LocalNotificationHelper_Factory implements Factory<LocalNotificationHelper> {
  private final Provider<LiveRepository> liveRepositoryProvider;

  private final Provider<ProgramGuideRepository> programRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  public LocalNotificationHelper_Factory(Provider<LiveRepository> liveRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    this.liveRepositoryProvider = liveRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public LocalNotificationHelper get() {
    // Asks all three providers again and builds a new helper on every call; the factory itself
    // caches nothing.
    return newInstance(liveRepositoryProvider.get(), programRepositoryProvider.get(), showRepositoryProvider.get());
  }

  public static LocalNotificationHelper_Factory create(Provider<LiveRepository> liveRepositoryProvider,
      Provider<ProgramGuideRepository> programRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    return new LocalNotificationHelper_Factory(liveRepositoryProvider, programRepositoryProvider, showRepositoryProvider);
  }

  /**
   * The argument order must match the LocalNotificationHelper constructor: live, program guide,
   * then show repository.
   */
  public static LocalNotificationHelper newInstance(LiveRepository liveRepository,
      ProgramGuideRepository programRepository, ShowRepository showRepository) {
    return new LocalNotificationHelper(liveRepository, programRepository, showRepository);
  }
}
