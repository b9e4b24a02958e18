/*
 * Makes UserViewModel instances from one UserRepository provider, pulling a repository each time
 * get() runs and passing it to the constructor through newInstance.
 */
package ule.android.cbc.ca.listenandroid.membership;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  public UserViewModel_Factory(Provider<UserRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  // Asks the provider on every call, so two view models share a repository only if the provider
  // hands back the same one.
  @Override
  public UserViewModel get() {
    return newInstance(userRepoProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepository> userRepoProvider) {
    return new UserViewModel_Factory(userRepoProvider);
  }

  public static UserViewModel newInstance(UserRepository userRepo) {
    return new UserViewModel(userRepo);
  }
}
