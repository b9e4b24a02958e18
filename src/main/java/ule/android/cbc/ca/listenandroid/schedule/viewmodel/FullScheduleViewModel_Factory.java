/*
 * Builds FullScheduleViewModel instances for Dagger from a program-guide repository and a live
 * repository. Both are held as Providers and resolved only when get() runs. get() passes the
 * resolved values through newInstance to the constructor, and create() just wraps the two
 * Providers.
 */
package ule.android.cbc.ca.listenandroid.schedule.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;

public final class FullScheduleViewModel_Factory implements Factory<FullScheduleViewModel> {
  private final Provider<ProgramGuideRepository> programGuideRepositoryProvider;

  private final Provider<LiveRepository> liveRepositoryProvider;

  public FullScheduleViewModel_Factory(
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    this.programGuideRepositoryProvider = programGuideRepositoryProvider;
    this.liveRepositoryProvider = liveRepositoryProvider;
  }

  @Override
  public FullScheduleViewModel get() {
    // Arguments are resolved in constructor order; scoping of each binding decides whether
    // repeated calls share the same repository objects.
    return newInstance(programGuideRepositoryProvider.get(), liveRepositoryProvider.get());
  }

  public static FullScheduleViewModel_Factory create(
      Provider<ProgramGuideRepository> programGuideRepositoryProvider,
      Provider<LiveRepository> liveRepositoryProvider) {
    return new FullScheduleViewModel_Factory(programGuideRepositoryProvider, liveRepositoryProvider);
  }

  /**
   * Builds the view model from repositories already in hand, with no Provider lookup.
   */
  public static FullScheduleViewModel newInstance(
      ProgramGuideRepository programGuideRepository, LiveRepository liveRepository) {
    return new FullScheduleViewModel(programGuideRepository, liveRepository);
  }
}
