/*
 * Fills the four repository fields of an ESSManagerService from dependency-injection providers.
 * injectMembers asks each provider for a value and hands it to a static setter, which writes the
 * matching field directly, so those fields must be writable from this package. The static setters
 * also work alone for setting a single field, and create only wraps the constructor.
 */
package ule.android.cbc.ca.listenandroid.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.EssFavouriteRepository;

public final class ESSManagerService_MembersInjector implements MembersInjector<ESSManagerService> {
  /**
   * One provider per injected field. The providers are only held here and are first read when
   * injectMembers runs, so creating this injector builds no repository.
   */
  private final Provider<ClipRepositoryNew> clipRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<EssFavouriteRepository> essRepositoryProvider;

  public ESSManagerService_MembersInjector(Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<EssFavouriteRepository> essRepositoryProvider) {
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.essRepositoryProvider = essRepositoryProvider;
  }

  public static MembersInjector<ESSManagerService> create(
      Provider<ClipRepositoryNew> clipRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<EssFavouriteRepository> essRepositoryProvider) {
    return new ESSManagerService_MembersInjector(clipRepositoryProvider, showRepositoryProvider, musicRepositoryProvider, essRepositoryProvider);
  }

  @Override
  public void injectMembers(ESSManagerService instance) {
    // Each call pulls a value from its provider, and whether that is a shared or a new object
    // depends on how the provider is bound. The fields are set in clip, show, music, favourite
    // order.
    injectClipRepository(instance, clipRepositoryProvider.get());
    injectShowRepository(instance, showRepositoryProvider.get());
    injectMusicRepository(instance, musicRepositoryProvider.get());
    injectEssRepository(instance, essRepositoryProvider.get());
  }

  public static void injectClipRepository(ESSManagerService instance,
      ClipRepositoryNew clipRepository) {
    instance.clipRepository = clipRepository;
  }

  public static void injectShowRepository(ESSManagerService instance,
      ShowRepository showRepository) {
    instance.showRepository = showRepository;
  }

  public static void injectMusicRepository(ESSManagerService instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }

  public static void injectEssRepository(ESSManagerService instance,
      EssFavouriteRepository essRepository) {
    instance.essRepository = essRepository;
  }
}
