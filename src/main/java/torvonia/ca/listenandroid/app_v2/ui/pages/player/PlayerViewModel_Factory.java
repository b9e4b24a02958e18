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

/**
 * Builds a PlayerViewModel from twelve providers. Each get() call asks every provider again and
 * constructs a new view model.
 */
public final class PlayerViewModel_Factory implements nb.b_2 {
    private final Sb.a_2 favouritesRepoProvider;
    private final Sb.a_2 bookmarksRepoProvider;
    private final Sb.a_2 downloadedClipsRepoProvider;
    private final Sb.a_2 remindersRepoProvider;
    private final Sb.a_2 showsRepoProvider;
    private final Sb.a_2 clipsRepoProvider;
    private final Sb.a_2 programRepoProvider;
    private final Sb.a_2 clipSavedPositionRepoProvider;
    private final Sb.a_2 mp3DownloaderProvider;
    private final Sb.a_2 remindersHandlerProvider;
    private final Sb.a_2 sharedPrefsProvider;
    private final Sb.a_2 cbcAuthProvider;

    /**
     * Arguments are positional: provider N goes to the Nth field in declaration order. All
     * arguments share the type Sb.a_2, so swapping two still compiles, and the mistake only
     * surfaces as a ClassCastException in get().
     */
    public PlayerViewModel_Factory(Sb.a_2 provider, Sb.a_2 provider2, Sb.a_2 provider3, Sb.a_2 provider4, Sb.a_2 provider5, Sb.a_2 provider6, Sb.a_2 provider7, Sb.a_2 provider8, Sb.a_2 provider9, Sb.a_2 provider10, Sb.a_2 provider11, Sb.a_2 provider12) {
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

    public static PlayerViewModel_Factory create(Sb.a_2 provider, Sb.a_2 provider2, Sb.a_2 provider3, Sb.a_2 provider4, Sb.a_2 provider5, Sb.a_2 provider6, Sb.a_2 provider7, Sb.a_2 provider8, Sb.a_2 provider9, Sb.a_2 provider10, Sb.a_2 provider11, Sb.a_2 provider12) {
        return new PlayerViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12);
    }

    /**
     * The argument order must match the PlayerViewModel constructor exactly. The last argument is
     * the auth object that cbcAuthProvider supplies.
     */
    public static PlayerViewModel newInstance(IFavouritesRepository iFavouritesRepository, IBookmarksRepository iBookmarksRepository, IDownloadedClipsRepository iDownloadedClipsRepository, IRemindersRepository iRemindersRepository, IShowsRepository iShowsRepository, IClipsRepository iClipsRepository, IProgramRepository iProgramRepository, IClipSavedPositionRepository iClipSavedPositionRepository, Mp3Downloader mp3Downloader, RemindersHandler remindersHandler, SharedPreferencesHandler sharedPreferencesHandler, J4.a_2 auth) {
        return new PlayerViewModel(iFavouritesRepository, iBookmarksRepository, iDownloadedClipsRepository, iRemindersRepository, iShowsRepository, iClipsRepository, iProgramRepository, iClipSavedPositionRepository, mp3Downloader, remindersHandler, sharedPreferencesHandler, auth);
    }

    @Override
    public PlayerViewModel get() {
        // The casts follow field order. A provider of the wrong type fails here, not when the
        // factory is created.
        return newInstance((IFavouritesRepository) this.favouritesRepoProvider.get(), (IBookmarksRepository) this.bookmarksRepoProvider.get(), (IDownloadedClipsRepository) this.downloadedClipsRepoProvider.get(), (IRemindersRepository) this.remindersRepoProvider.get(), (IShowsRepository) this.showsRepoProvider.get(), (IClipsRepository) this.clipsRepoProvider.get(), (IProgramRepository) this.programRepoProvider.get(), (IClipSavedPositionRepository) this.clipSavedPositionRepoProvider.get(), (Mp3Downloader) this.mp3DownloaderProvider.get(), (RemindersHandler) this.remindersHandlerProvider.get(), (SharedPreferencesHandler) this.sharedPrefsProvider.get(), (J4.a_2) this.cbcAuthProvider.get());
    }
}
