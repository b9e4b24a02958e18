/*
 * Supplies an Mp3Downloader that DataModule.INSTANCE builds from a Context and a NetworkObserver.
 * get() pulls both from their Providers on every call, Context first, then hands them to the
 * static provideMp3Downloader, which checks that the result is not null. No downloader is kept
 * between calls, so each get() invokes DataModule again.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;

import torvonia.ca.listenandroid.data.util.Mp3Downloader;
import torvonia.ca.listenandroid.data.util.NetworkObserver;

import dagger.internal.Factory;

public final class DataModule_ProvideMp3DownloaderFactory implements Factory<Mp3Downloader> {
    private final Provider<Context> contextProvider;

    private final Provider<NetworkObserver> networkObserverProvider;

    public DataModule_ProvideMp3DownloaderFactory(Provider<Context> contextProvider,
            Provider<NetworkObserver> networkObserverProvider) {
        this.contextProvider = contextProvider;
        this.networkObserverProvider = networkObserverProvider;
    }

    @Override
    public Mp3Downloader get() {
        return provideMp3Downloader(contextProvider.get(), networkObserverProvider.get());
    }

    public static DataModule_ProvideMp3DownloaderFactory create(Provider<Context> contextProvider,
            Provider<NetworkObserver> networkObserverProvider) {
        return new DataModule_ProvideMp3DownloaderFactory(contextProvider, networkObserverProvider);
    }

    public static Mp3Downloader provideMp3Downloader(Context context, NetworkObserver networkObserver) {
        Mp3Downloader downloader = DataModule.INSTANCE.provideMp3Downloader(context, networkObserver);
        // A null downloader from DataModule throws a NullPointerException here instead of being
        // returned.
        Preconditions.checkNotNull(downloader);
        return downloader;
    }
}
