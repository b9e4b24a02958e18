/*
 * Builds PlayerViewModel instances for Dagger from twelve providers. The constructor or create
 * stores the providers, and each get call pulls a value from every provider in field order, casts
 * it to the parameter type and passes the results to newInstance, which calls the PlayerViewModel
 * constructor. No result is cached here, so every get returns a new view model; whether its
 * dependencies are shared depends on each provider.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;
import torvonia.ca.listenandroid.data.database.repositories.IBookmarksRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;
import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IDownloadedClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IFavouritesRepository;
import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;
import torvonia.ca.listenandroid.data.util.Mp3Downloader;

public final class PlayerViewModel_Factory implements dagger.internal.Factory {
    /**
     * All twelve fields are raw Provider, so the only thing fixing what each must supply is its
     * cast in get.
     */
    private final javax.inject.Provider favouritesRepoProvider;
    private final javax.inject.Provider bookmarksRepoProvider;
    private final javax.inject.Provider downloadedClipsRepoProvider;
    private final javax.inject.Provider remindersRepoProvider;
    private final javax.inject.Provider showsRepoProvider;
    private final javax.inject.Provider clipsRepoProvider;
    private final javax.inject.Provider programRepoProvider;
    private final javax.inject.Provider clipSavedPositionRepoProvider;
    /**
     * Must yield the Mp3Downloader, the ninth constructor argument.
     */
    private final javax.inject.Provider mp3DownloaderProvider;
    private final javax.inject.Provider remindersHandlerProvider;
    private final javax.inject.Provider sharedPrefsProvider;
    /**
     * Supplies the auth.ListenAuthManager, the twelfth and last argument to PlayerViewModel.
     */
    private final javax.inject.Provider cbcAuthProvider;

    /**
     * Arguments are positional: provider N goes to the Nth field in declaration order. All
     * arguments share the type javax.inject.Provider, so swapping two still compiles, and the mistake only
     * surfaces as a ClassCastException in get().
     */
    public PlayerViewModel_Factory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12) {
        this.favouritesRepoProvider = provider;
        this.bookmarksRepoProvider = provider2;
        this.downloadedClipsRepoProvider = provider3;
        this.remindersRepoProvider = provider4;
        this.showsRepoProvider = provider5;
        this.clipsRepoProvider = provider6;
        this.programRepoProvider = provider7;
        this.clipSavedPositionRepoProvider = provider8;
        this.mp3DownloaderProvider = provider9;
        this.remindersHandlerProvider = provider10;
        this.sharedPrefsProvider = provider11;
        this.cbcAuthProvider = provider12;
    }

    /**
     * Static entry point equivalent to the constructor, with the same positional order.
     */
    public static PlayerViewModel_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11, javax.inject.Provider provider12) {
        return new PlayerViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * Builds a view model from dependencies a caller already holds, without providers; arguments
     * reach the PlayerViewModel constructor in the same order.
     */
    public static PlayerViewModel newInstance(IFavouritesRepository iFavouritesRepository, IBookmarksRepository iBookmarksRepository, IDownloadedClipsRepository iDownloadedClipsRepository, IRemindersRepository iRemindersRepository, IShowsRepository iShowsRepository, IClipsRepository iClipsRepository, IProgramRepository iProgramRepository, IClipSavedPositionRepository iClipSavedPositionRepository, Mp3Downloader mp3Downloader, RemindersHandler remindersHandler, SharedPreferencesHandler sharedPreferencesHandler, auth.ListenAuthManager auth) {
        return new PlayerViewModel(iFavouritesRepository, iBookmarksRepository, iDownloadedClipsRepository, iRemindersRepository, iShowsRepository, iClipsRepository, iProgramRepository, iClipSavedPositionRepository, mp3Downloader, remindersHandler, sharedPreferencesHandler, auth);
    }

    @Override
    public PlayerViewModel get() {
        // Providers are called in field order, favourites first and auth last, so any side effects
        // of get() happen in that order. A provider returning the wrong type fails at its cast
        // before any view model is built, while a null value passes its cast unchecked.
        return newInstance((IFavouritesRepository) this.favouritesRepoProvider.get(), (IBookmarksRepository) this.bookmarksRepoProvider.get(), (IDownloadedClipsRepository) this.downloadedClipsRepoProvider.get(), (IRemindersRepository) this.remindersRepoProvider.get(), (IShowsRepository) this.showsRepoProvider.get(), (IClipsRepository) this.clipsRepoProvider.get(), (IProgramRepository) this.programRepoProvider.get(), (IClipSavedPositionRepository) this.clipSavedPositionRepoProvider.get(), (Mp3Downloader) this.mp3DownloaderProvider.get(), (RemindersHandler) this.remindersHandlerProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get(), (auth.ListenAuthManager) this.cbcAuthProvider.get());
    }
}
