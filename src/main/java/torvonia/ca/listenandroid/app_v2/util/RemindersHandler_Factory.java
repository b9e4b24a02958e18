package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import torvonia.ca.listenandroid.app_v2.domain.usecase.live.GetClosestStreamUseCase;
import torvonia.ca.listenandroid.app_v2.util.alarm.AlarmScheduler;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.util.LocationProvider;

import nb.b_2;

public final class RemindersHandler_Factory implements b_2 {
  private final a_2 alarmSchedulerProvider;

  private final a_2 remindersRepoProvider;

  private final a_2 showsRepoProvider;

  private final a_2 streamsRepoProvider;

  private final a_2 getClosestStreamUseCaseProvider;

  private final a_2 locationProvider;

  private final a_2 resourcesProvider;

  /**
   * All seven providers share one declared type, so the order here and in create() must follow
   * newInstance's parameters. A swap compiles and shows up only as ClassCastException in get().
   */
  public RemindersHandler_Factory(a_2 alarmSchedulerProvider,
      a_2 remindersRepoProvider,
      a_2 showsRepoProvider,
      a_2 streamsRepoProvider,
      a_2 getClosestStreamUseCaseProvider,
      a_2 locationProvider, a_2 resourcesProvider) {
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
    // The seven lookups run left to right on every call. If one provider throws, the later ones
    // are not queried and no handler is built.
    return newInstance((AlarmScheduler) alarmSchedulerProvider.get(), (IRemindersRepository) remindersRepoProvider.get(), (IShowsRepository) showsRepoProvider.get(), (IStreamsRepository) streamsRepoProvider.get(), (GetClosestStreamUseCase) getClosestStreamUseCaseProvider.get(), (LocationProvider) locationProvider.get(), (ResourceProvider) resourcesProvider.get());
  }

  /**
   * Uses the same positional order as the constructor.
   */
  public static RemindersHandler_Factory create(a_2 alarmSchedulerProvider,
      a_2 remindersRepoProvider,
      a_2 showsRepoProvider,
      a_2 streamsRepoProvider,
      a_2 getClosestStreamUseCaseProvider,
      a_2 locationProvider, a_2 resourcesProvider) {
    return new RemindersHandler_Factory(alarmSchedulerProvider, remindersRepoProvider, showsRepoProvider, streamsRepoProvider, getClosestStreamUseCaseProvider, locationProvider, resourcesProvider);
  }

  /**
   * Takes already-resolved dependencies directly, without going through providers.
   */
  public static RemindersHandler newInstance(AlarmScheduler alarmScheduler,
      IRemindersRepository remindersRepo, IShowsRepository showsRepo,
      IStreamsRepository streamsRepo, GetClosestStreamUseCase getClosestStreamUseCase,
      LocationProvider locationProvider, ResourceProvider resources) {
    return new RemindersHandler(alarmScheduler, remindersRepo, showsRepo, streamsRepo, getClosestStreamUseCase, locationProvider, resources);
  }
}
