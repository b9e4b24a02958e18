/*
 * Dagger factory that builds a new AuthApi on each get from the AuthRetrofitCalls its provider
 * supplies.
 */
package torvonia.ca.listenandroid.data.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthApi_Factory implements Factory {
  private final Provider retrofitCallsProvider;

  public AuthApi_Factory(Provider retrofitCallsProvider) {
    this.retrofitCallsProvider = retrofitCallsProvider;
  }

  @Override
  public AuthApi get() {
    // Builds a fresh AuthApi per call; the provider's value must be an AuthRetrofitCalls, or the
    // cast throws.
    return newInstance((AuthRetrofitCalls) retrofitCallsProvider.get());
  }

  public static AuthApi_Factory create(Provider retrofitCallsProvider) {
    return new AuthApi_Factory(retrofitCallsProvider);
  }

  public static AuthApi newInstance(AuthRetrofitCalls retrofitCalls) {
    return new AuthApi(retrofitCalls);
  }
}
