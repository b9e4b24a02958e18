/*
 * Assembles UpdateLocalDataUseCase out of ten dependencies: the SharedPreferencesHandler, eight
 * repositories and a DeletedInvalidShowsFromProfileUseCase. The repositories cover shows, streams,
 * program, music lineups, podcasts page, frequencies, frequently updated clips and stream id
 * migration. The constructor and create() only store the ten providers, so building the factory
 * touches no repository. get() resolves them all and hands them to newInstance, which calls the
 * use case constructor in the same positional order. When
 * DeletedInvalidShowsFromProfileUseCase_Factory backs the last provider, resolving it builds that
 * use case from four more repositories.
 */
package torvonia.ca.listenandroid.data.util;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IFrequenciesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPodcastsPageRepository;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class UpdateLocalDataUseCase_Factory implements Factory<UpdateLocalDataUseCase> {
  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  private final Provider<IShowsRepository> showsRepoProvider;

  private final Provider<IStreamsRepository> streamsRepoProvider;

  /**
   * Holds the IProgramRepository provider under the name liveRepoProvider; newInstance receives
   * the resolved value as liveRepo, fourth in its argument list.
   */
  private final Provider<IProgramRepository> liveRepoProvider;

  private final Provider<IMusicLineupsRepository> musicLineupsRepoProvider;

  private final Provider<IPodcastsPageRepository> podcastsPageRepoProvider;

  private final Provider<IFrequenciesRepository> frequenciesRepoProvider;

  private final Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider;

  private final Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider;

  /**
   * This provider yields a whole use case rather than a repository, so one get() here may build a
   * further object graph before UpdateLocalDataUseCase exists.
   */
  private final Provider<DeletedInvalidShowsFromProfileUseCase> deletedInvalidShowsFromProfileProvider;

  /**
   * Each of the ten parameters has a distinct type, so a misordered argument fails to compile
   * rather than silently swapping dependencies.
   */
  public UpdateLocalDataUseCase_Factory(Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IStreamsRepository> streamsRepoProvider,
      Provider<IProgramRepository> liveRepoProvider,
      Provider<IMusicLineupsRepository> musicLineupsRepoProvider,
      Provider<IPodcastsPageRepository> podcastsPageRepoProvider,
      Provider<IFrequenciesRepository> frequenciesRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider,
      Provider<DeletedInvalidShowsFromProfileUseCase> deletedInvalidShowsFromProfileProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.showsRepoProvider = showsRepoProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.liveRepoProvider = liveRepoProvider;
    this.musicLineupsRepoProvider = musicLineupsRepoProvider;
    this.podcastsPageRepoProvider = podcastsPageRepoProvider;
    this.frequenciesRepoProvider = frequenciesRepoProvider;
    this.frequentlyUpdatedClipsRepoProvider = frequentlyUpdatedClipsRepoProvider;
    this.streamIdsMigrationRepoProvider = streamIdsMigrationRepoProvider;
    this.deletedInvalidShowsFromProfileProvider = deletedInvalidShowsFromProfileProvider;
  }

  @Override
  public UpdateLocalDataUseCase get() {
    // Providers are resolved left to right, preferences first and the nested use case last. A
    // failure in any one stops the rest, and every call resolves all ten again.
    return newInstance(sharedPrefsProvider.get(), showsRepoProvider.get(), streamsRepoProvider.get(), liveRepoProvider.get(), musicLineupsRepoProvider.get(), podcastsPageRepoProvider.get(), frequenciesRepoProvider.get(), frequentlyUpdatedClipsRepoProvider.get(), streamIdsMigrationRepoProvider.get(), deletedInvalidShowsFromProfileProvider.get());
  }

  /**
   * Static equivalent of the constructor; it returns a new factory on each call rather than a
   * shared one.
   */
  public static UpdateLocalDataUseCase_Factory create(
      Provider<SharedPreferencesHandler> sharedPrefsProvider,
      Provider<IShowsRepository> showsRepoProvider,
      Provider<IStreamsRepository> streamsRepoProvider,
      Provider<IProgramRepository> liveRepoProvider,
      Provider<IMusicLineupsRepository> musicLineupsRepoProvider,
      Provider<IPodcastsPageRepository> podcastsPageRepoProvider,
      Provider<IFrequenciesRepository> frequenciesRepoProvider,
      Provider<IFrequentlyUpdatedClipsRepository> frequentlyUpdatedClipsRepoProvider,
      Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider,
      Provider<DeletedInvalidShowsFromProfileUseCase> deletedInvalidShowsFromProfileProvider) {
    return new UpdateLocalDataUseCase_Factory(sharedPrefsProvider, showsRepoProvider, streamsRepoProvider, liveRepoProvider, musicLineupsRepoProvider, podcastsPageRepoProvider, frequenciesRepoProvider, frequentlyUpdatedClipsRepoProvider, streamIdsMigrationRepoProvider, deletedInvalidShowsFromProfileProvider);
  }

  /**
   * Takes already-resolved dependencies and calls the constructor directly, so callers holding the
   * objects can skip the providers; nothing is checked for null here.
   */
  public static UpdateLocalDataUseCase newInstance(SharedPreferencesHandler sharedPrefs,
      IShowsRepository showsRepo, IStreamsRepository streamsRepo, IProgramRepository liveRepo,
      IMusicLineupsRepository musicLineupsRepo, IPodcastsPageRepository podcastsPageRepo,
      IFrequenciesRepository frequenciesRepo,
      IFrequentlyUpdatedClipsRepository frequentlyUpdatedClipsRepo,
      IStreamIdsMigrationRepository streamIdsMigrationRepo,
      DeletedInvalidShowsFromProfileUseCase deletedInvalidShowsFromProfile) {
    return new UpdateLocalDataUseCase(sharedPrefs, showsRepo, streamsRepo, liveRepo, musicLineupsRepo, podcastsPageRepo, frequenciesRepo, frequentlyUpdatedClipsRepo, streamIdsMigrationRepo, deletedInvalidShowsFromProfile);
  }
}
