/*
 * Builds Mp3Downloader from a Context and a NetworkObserver. The factory holds both providers, and
 * get() resolves them and passes the results to newInstance, which calls the constructor with them
 * in that order.
 */
package torvonia.ca.listenandroid.data.util;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class Mp3Downloader_Factory implements Factory<Mp3Downloader> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  public Mp3Downloader_Factory(Provider<Context> contextProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    this.contextProvider = contextProvider;
    this.networkObserverProvider = networkObserverProvider;
  }

  @Override
  public Mp3Downloader get() {
    // The Context is fetched before the NetworkObserver, and both are fetched again on every call.
    return newInstance(contextProvider.get(), networkObserverProvider.get());
  }

  public static Mp3Downloader_Factory create(Provider<Context> contextProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    return new Mp3Downloader_Factory(contextProvider, networkObserverProvider);
  }

  public static Mp3Downloader newInstance(Context context, NetworkObserver networkObserver) {
    return new Mp3Downloader(context, networkObserver);
  }
}
