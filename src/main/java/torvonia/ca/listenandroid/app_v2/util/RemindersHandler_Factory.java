/*
 * Assembles RemindersHandler objects for Dagger from seven providers: the alarm scheduler, the
 * reminders, shows and streams repositories, the closest-stream use case, a LocationProvider and a
 * ResourceProvider. The constructor and create() store the providers without checks. get() pulls
 * one value from each, casts it to its expected type, and passes all seven by position to
 * newInstance, which calls the RemindersHandler constructor.
 */
package torvonia.ca.listenandroid.app_v2.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetClosestStreamUseCase;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.util.LocationProvider;

import dagger.internal.Factory;

public final class RemindersHandler_Factory implements Factory {
  private final Provider alarmSchedulerProvider;

  private final Provider remindersRepoProvider;

  private final Provider showsRepoProvider;

  private final Provider streamsRepoProvider;

  private final Provider getClosestStreamUseCaseProvider;

  /**
   * Despite its name, this field is the Provider that yields the LocationProvider object, not the
   * LocationProvider itself.
   */
  private final Provider locationProvider;

  private final Provider resourcesProvider;

  /**
   * Every parameter is a raw Provider, so the compiler cannot catch two swapped arguments; keep
   * this order in step with create() and get().
   */
  public RemindersHandler_Factory(Provider alarmSchedulerProvider,
      Provider remindersRepoProvider,
      Provider showsRepoProvider,
      Provider streamsRepoProvider,
      Provider getClosestStreamUseCaseProvider,
      Provider locationProvider, Provider resourcesProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.remindersRepoProvider = remindersRepoProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.getClosestStreamUseCaseProvider = getClosestStreamUseCaseProvider;
    this.locationProvider = locationProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RemindersHandler get() {
    // Providers are read in declaration order and each call builds a fresh handler. A provider
    // supplying the wrong type throws ClassCastException here, which is where a swapped provider
    // first shows up.
    return newInstance((AlarmScheduler) alarmSchedulerProvider.get(), (IRemindersRepository) remindersRepoProvider.get(), (IShowsRepository) showsRepoProvider.get(), (IStreamsRepository) streamsRepoProvider.get(), (GetClosestStreamUseCase) getClosestStreamUseCaseProvider.get(), (LocationProvider) locationProvider.get(), (ResourceProvider) resourcesProvider.get());
  }

  public static RemindersHandler_Factory create(Provider alarmSchedulerProvider,
      Provider remindersRepoProvider,
      Provider showsRepoProvider,
      Provider streamsRepoProvider,
      Provider getClosestStreamUseCaseProvider,
      Provider locationProvider, Provider resourcesProvider) {
    return new RemindersHandler_Factory(alarmSchedulerProvider, remindersRepoProvider, showsRepoProvider, streamsRepoProvider, getClosestStreamUseCaseProvider, locationProvider, resourcesProvider);
  }

  /**
   * Parameter order mirrors the RemindersHandler constructor.
   */
  public static RemindersHandler newInstance(AlarmScheduler alarmScheduler,
      IRemindersRepository remindersRepo, IShowsRepository showsRepo,
      IStreamsRepository streamsRepo, GetClosestStreamUseCase getClosestStreamUseCase,
      LocationProvider locationProvider, ResourceProvider resources) {
    return new RemindersHandler(alarmScheduler, remindersRepo, showsRepo, streamsRepo, getClosestStreamUseCase, locationProvider, resources);
  }
}
