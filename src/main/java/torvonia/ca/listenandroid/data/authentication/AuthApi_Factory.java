package torvonia.ca.listenandroid.data.authentication;

import bh.b_2;

import ch.a_2;

/**
 * There is no caching: every get() wraps whatever AuthRetrofitCalls the provider returns at that
 * moment.
 */
public final class AuthApi_Factory implements b_2 {
  private final a_2 retrofitCallsProvider;

  public AuthApi_Factory(a_2 retrofitCallsProvider) {
    this.retrofitCallsProvider = retrofitCallsProvider;
  }

  @Override
  public AuthApi get() {
    return newInstance((AuthRetrofitCalls) retrofitCallsProvider.get());
  }

  public static AuthApi_Factory create(a_2 retrofitCallsProvider) {
    return new AuthApi_Factory(retrofitCallsProvider);
  }

  public static AuthApi newInstance(AuthRetrofitCalls retrofitCalls) {
    return new AuthApi(retrofitCalls);
  }
}
