/*
 * Builds ShowViewModel instances that depend only on the Application. get() resolves the
 * application from the stored provider and passes it to newInstance, and create wraps a provider
 * in a new factory.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowViewModel_Factory implements Factory<ShowViewModel> {
  private final Provider<Application> applicationProvider;

  public ShowViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShowViewModel get() {
    // A new ShowViewModel is constructed on each call.
    return newInstance(applicationProvider.get());
  }

  public static ShowViewModel_Factory create(Provider<Application> applicationProvider) {
    return new ShowViewModel_Factory(applicationProvider);
  }

  public static ShowViewModel newInstance(Application application) {
    return new ShowViewModel(application);
  }
}
