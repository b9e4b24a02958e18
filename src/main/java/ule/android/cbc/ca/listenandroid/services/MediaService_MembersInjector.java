/*
 * Injects a play-history repository and a clip repository into a MediaService. injectMembers reads
 * each provider once per call and passes the result to a static setter that assigns the field
 * directly. create only wraps the constructor, and the setters also work alone for setting one
 * field.
 */
package ule.android.cbc.ca.listenandroid.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.PlayHistoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;

public final class MediaService_MembersInjector implements MembersInjector<MediaService> {
  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  private final Provider<ClipRepositoryNew> clipRepoProvider;

  public MediaService_MembersInjector(
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepoProvider) {
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
    this.clipRepoProvider = clipRepoProvider;
  }

  public static MembersInjector<MediaService> create(
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepoProvider) {
    return new MediaService_MembersInjector(playHistoryRepositoryProvider, clipRepoProvider);
  }

  @Override
  public void injectMembers(MediaService instance) {
    // Play history is assigned before the clip repository. Neither setter checks for null, so a
    // provider that returns null leaves that field null.
    injectPlayHistoryRepository(instance, playHistoryRepositoryProvider.get());
    injectClipRepo(instance, clipRepoProvider.get());
  }

  public static void injectPlayHistoryRepository(MediaService instance,
      PlayHistoryRepository playHistoryRepository) {
    instance.playHistoryRepository = playHistoryRepository;
  }

  public static void injectClipRepo(MediaService instance, ClipRepositoryNew clipRepo) {
    instance.clipRepo = clipRepo;
  }
}
