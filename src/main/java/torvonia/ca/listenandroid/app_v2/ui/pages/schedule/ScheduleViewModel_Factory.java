/*
 * Builds ScheduleViewModel instances from a program repository and a streams repository, each
 * supplied through its own Provider.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.schedule;

import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  /**
   * Both providers are stored unresolved and are queried only when get runs.
   */
  private final Provider<IProgramRepository> programRepoProvider;

  private final Provider<IStreamsRepository> streamsRepoProvider;

  public ScheduleViewModel_Factory(Provider<IProgramRepository> programRepoProvider,
      Provider<IStreamsRepository> streamsRepoProvider) {
    this.programRepoProvider = programRepoProvider;
    this.streamsRepoProvider = streamsRepoProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // Asks each provider again on every call, so each call returns a new ScheduleViewModel built
    // from whatever the providers return at that moment.
    return newInstance(programRepoProvider.get(), streamsRepoProvider.get());
  }

  /**
   * Only wraps the two providers; no repository is fetched until get is called.
   */
  public static ScheduleViewModel_Factory create(Provider<IProgramRepository> programRepoProvider,
      Provider<IStreamsRepository> streamsRepoProvider) {
    return new ScheduleViewModel_Factory(programRepoProvider, streamsRepoProvider);
  }

  /**
   * Skips the providers entirely and passes the given repositories straight to the constructor.
   */
  public static ScheduleViewModel newInstance(IProgramRepository programRepo,
      IStreamsRepository streamsRepo) {
    return new ScheduleViewModel(programRepo, streamsRepo);
  }
}
