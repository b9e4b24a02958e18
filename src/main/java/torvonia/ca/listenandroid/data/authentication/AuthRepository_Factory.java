package torvonia.ca.listenandroid.data.authentication;

import bh.b_2;

import ch.a_2;

/**
 * A new AuthRepository is made on every get() from the provider's current AuthApi.
 */
public final class AuthRepository_Factory implements b_2 {
  private final a_2 authApiProvider;

  public AuthRepository_Factory(a_2 authApiProvider) {
    this.authApiProvider = authApiProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance((AuthApi) authApiProvider.get());
  }

  public static AuthRepository_Factory create(a_2 authApiProvider) {
    return new AuthRepository_Factory(authApiProvider);
  }

  public static AuthRepository newInstance(AuthApi authApi) {
    return new AuthRepository(authApi);
  }
}
