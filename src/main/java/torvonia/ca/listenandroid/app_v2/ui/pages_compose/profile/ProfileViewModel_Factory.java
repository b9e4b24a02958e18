/*
 * Builds ProfileViewModel instances for Dagger from sixteen providers, one per constructor
 * argument. The constructor and create take the providers in ProfileViewModel's argument order.
 * get() pulls one value from each provider, casts it to its declared type and passes them all to
 * newInstance, which calls the ProfileViewModel constructor directly. newInstance can also be
 * called on its own when every dependency is already at hand.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.ILocalStationsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IMusicLineupsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so get() can be called any number of times, and each call
 * yields a new ProfileViewModel.
 */
public final class ProfileViewModel_Factory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters and are matched
     * by name. For example, favouritesRepoProvider is first in the constructor but fifth among the
     * fields.
     */
    private final Provider bookmarksRepoProvider;
    /**
     * Supplies the ListenAuthManager, the sixteenth and last ProfileViewModel argument.
     */
    private final Provider cbcAuthProvider;
    private final Provider clipsRepoProvider;
    private final Provider downloadedClipsRepoProvider;
    private final Provider favouritesRepoProvider;
    private final Provider localStationsRepositoryProvider;
    private final Provider mediaControllerProvider;
    /**
     * Supplies the Mp3Downloader, the eleventh argument.
     */
    private final Provider mp3DownloaderProvider;
    /**
     * Supplies the IMusicLineupsRepository, the seventh argument.
     */
    private final Provider musicRepoProvider;
    private final Provider playHistoryRepoProvider;
    private final Provider remindersHandlerProvider;
    private final Provider remindersRepoProvider;
    private final Provider showsRepoProvider;
    /**
     * Supplies the SharedPreferencesHandler, the thirteenth argument.
     */
    private final Provider sharedPrefsProvider;
    private final Provider streamsRepoProvider;
    /**
     * Supplies the SyncEssLikesUseCase, the fifteenth argument.
     */
    private final Provider syncEssLikesUseCaseProvider;

    /**
     * Stores each provider without calling it, so no dependency is created until get() runs.
     */
    public ProfileViewModel_Factory(Provider favouritesRepoProvider, Provider bookmarksRepoProvider, Provider downloadedClipsRepoProvider, Provider playHistoryRepoProvider, Provider showsRepoProvider, Provider clipsRepoProvider, Provider musicRepoProvider, Provider remindersRepoProvider, Provider streamsRepoProvider, Provider localStationsRepositoryProvider, Provider mp3DownloaderProvider, Provider remindersHandlerProvider, Provider sharedPrefsProvider, Provider mediaControllerProvider, Provider syncEssLikesUseCaseProvider, Provider cbcAuthProvider) {
        this.favouritesRepoProvider = favouritesRepoProvider;
        this.bookmarksRepoProvider = bookmarksRepoProvider;
        this.downloadedClipsRepoProvider = downloadedClipsRepoProvider;
        this.playHistoryRepoProvider = playHistoryRepoProvider;
        this.showsRepoProvider = showsRepoProvider;
        this.clipsRepoProvider = clipsRepoProvider;
        this.musicRepoProvider = musicRepoProvider;
        this.remindersRepoProvider = remindersRepoProvider;
        this.streamsRepoProvider = streamsRepoProvider;
        this.localStationsRepositoryProvider = localStationsRepositoryProvider;
        this.mp3DownloaderProvider = mp3DownloaderProvider;
        this.remindersHandlerProvider = remindersHandlerProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.mediaControllerProvider = mediaControllerProvider;
        this.syncEssLikesUseCaseProvider = syncEssLikesUseCaseProvider;
        this.cbcAuthProvider = cbcAuthProvider;
    }

    /**
     * Static entry point with the same parameter order as the constructor. It only returns a fresh
     * factory on each call.
     */
    public static ProfileViewModel_Factory create(Provider favouritesRepoProvider, Provider bookmarksRepoProvider, Provider downloadedClipsRepoProvider, Provider playHistoryRepoProvider, Provider showsRepoProvider, Provider clipsRepoProvider, Provider musicRepoProvider, Provider remindersRepoProvider, Provider streamsRepoProvider, Provider localStationsRepositoryProvider, Provider mp3DownloaderProvider, Provider remindersHandlerProvider, Provider sharedPrefsProvider, Provider mediaControllerProvider, Provider syncEssLikesUseCaseProvider, Provider cbcAuthProvider) {
        return new ProfileViewModel_Factory(favouritesRepoProvider, bookmarksRepoProvider, downloadedClipsRepoProvider, playHistoryRepoProvider, showsRepoProvider, clipsRepoProvider, musicRepoProvider, remindersRepoProvider, streamsRepoProvider, localStationsRepositoryProvider, mp3DownloaderProvider, remindersHandlerProvider, sharedPrefsProvider, mediaControllerProvider, syncEssLikesUseCaseProvider, cbcAuthProvider);
    }

    /**
     * Passes its sixteen arguments straight to the ProfileViewModel constructor in the same order.
     * Any change to that constructor must be mirrored here, in get(), and in the provider
     * parameter lists.
     */
    public static ProfileViewModel newInstance(IFavouritesRepository iFavouritesRepository, IBookmarksRepository iBookmarksRepository, IDownloadedClipsRepository iDownloadedClipsRepository, IPlayHistoryRepository iPlayHistoryRepository, IShowsRepository iShowsRepository, IClipsRepository iClipsRepository, IMusicLineupsRepository iMusicLineupsRepository, IRemindersRepository iRemindersRepository, IStreamsRepository iStreamsRepository, ILocalStationsRepository iLocalStationsRepository, Mp3Downloader mp3Downloader, RemindersHandler remindersHandler, SharedPreferencesHandler sharedPreferencesHandler, MediaController mediaController, SyncEssLikesUseCase syncEssLikesUseCase, ListenAuthManager listenAuthManager) {
        return new ProfileViewModel(iFavouritesRepository, iBookmarksRepository, iDownloadedClipsRepository, iPlayHistoryRepository, iShowsRepository, iClipsRepository, iMusicLineupsRepository, iRemindersRepository, iStreamsRepository, iLocalStationsRepository, mp3Downloader, remindersHandler, sharedPreferencesHandler, mediaController, syncEssLikesUseCase, listenAuthManager);
    }

    /**
     * Returns ProfileViewModel rather than Object, narrowing the raw Factory's get.
     */
    @Override
    public ProfileViewModel get() {
        // Each call asks every provider again, so whether two view models share a dependency
        // depends on how that provider is scoped. Each cast throws ClassCastException if a
        // provider returns an object of another type. Arguments are evaluated left to right, so
        // the first failing provider stops the build before the view model exists.
        return newInstance((IFavouritesRepository) this.favouritesRepoProvider.get(), (IBookmarksRepository) this.bookmarksRepoProvider.get(), (IDownloadedClipsRepository) this.downloadedClipsRepoProvider.get(), (IPlayHistoryRepository) this.playHistoryRepoProvider.get(), (IShowsRepository) this.showsRepoProvider.get(), (IClipsRepository) this.clipsRepoProvider.get(), (IMusicLineupsRepository) this.musicRepoProvider.get(), (IRemindersRepository) this.remindersRepoProvider.get(), (IStreamsRepository) this.streamsRepoProvider.get(), (ILocalStationsRepository) this.localStationsRepositoryProvider.get(), (Mp3Downloader) this.mp3DownloaderProvider.get(), (RemindersHandler) this.remindersHandlerProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get(), (MediaController) this.mediaControllerProvider.get(), (SyncEssLikesUseCase) this.syncEssLikesUseCaseProvider.get(), (ListenAuthManager) this.cbcAuthProvider.get());
    }
}
