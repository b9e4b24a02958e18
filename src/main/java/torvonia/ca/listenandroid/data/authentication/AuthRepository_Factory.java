/*
 * Dagger factory that builds a new AuthRepository on each get from the AuthApi its provider
 * supplies.
 */
package torvonia.ca.listenandroid.data.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory {
  private final Provider authApiProvider;

  public AuthRepository_Factory(Provider authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRepository get() {
    // The provider is asked on every call, so whether the AuthApi is shared depends on that
    // provider.
    return newInstance((AuthApi) authApiProvider.get());
  }

  public static AuthRepository_Factory create(Provider authApiProvider) {
    return new AuthRepository_Factory(authApiProvider);
  }

  public static AuthRepository newInstance(AuthApi authApi) {
    return new AuthRepository(authApi);
  }
}
