/*
 * Assembles a UserRepository from three providers: encrypted storage, a network helper and a
 * network observer. The factory stores the providers, and get() pulls one value from each, in that
 * order, and passes them to newInstance, which calls the repository constructor.
 */
package ule.android.cbc.ca.listenandroid.membership;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_Factory implements Factory<UserRepository> {
  // Supplies the storage handed to each new repository; that storage comes from a factory like
  // UserEncryptedStorage_Factory, which the Dagger graph can chain in here.
  private final Provider<UserEncryptedStorage> encryptedStorageProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  public UserRepository_Factory(Provider<UserEncryptedStorage> encryptedStorageProvider,
      Provider<NetworkHelper> networkHelperProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    this.encryptedStorageProvider = encryptedStorageProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.networkObserverProvider = networkObserverProvider;
  }

  // Each call produces a new repository, and whether the storage, helper and observer are shared
  // between repositories depends only on what each provider returns.
  @Override
  public UserRepository get() {
    return newInstance(encryptedStorageProvider.get(), networkHelperProvider.get(), networkObserverProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<UserEncryptedStorage> encryptedStorageProvider,
      Provider<NetworkHelper> networkHelperProvider,
      Provider<NetworkObserver> networkObserverProvider) {
    return new UserRepository_Factory(encryptedStorageProvider, networkHelperProvider, networkObserverProvider);
  }

  // The argument order (storage, helper, observer) must match UserRepository's constructor.
  public static UserRepository newInstance(UserEncryptedStorage encryptedStorage,
      NetworkHelper networkHelper, NetworkObserver networkObserver) {
    return new UserRepository(encryptedStorage, networkHelper, networkObserver);
  }
}
