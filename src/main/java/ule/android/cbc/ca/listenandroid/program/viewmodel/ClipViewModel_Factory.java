/*
 * Builds ClipViewModel instances for Dagger from five providers. The constructor stores them, and
 * get() reads each one once and passes the values to newInstance, which invokes the ClipViewModel
 * constructor. create wraps the same providers in a new factory, while newInstance serves callers
 * that already hold the five dependencies.
 */
package ule.android.cbc.ca.listenandroid.program.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;

public final class ClipViewModel_Factory implements Factory<ClipViewModel> {
  /**
   * The m-prefixed name mirrors the mClipRepository constructor parameter. This field and
   * clipRepositoryNewProvider are separate bindings for two distinct repository types.
   */
  private final Provider<ClipRepository> mClipRepositoryProvider;

  private final Provider<ClipRepositoryNew> clipRepositoryNewProvider;

  /**
   * The Application provider gives the view model an application-wide object rather than a
   * fragment or activity.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<NetworkHelper> networkHelperProvider;

  public ClipViewModel_Factory(Provider<ClipRepository> mClipRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryNewProvider,
      Provider<Application> applicationProvider, Provider<AppSettings> appSettingsProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    this.mClipRepositoryProvider = mClipRepositoryProvider;
    this.clipRepositoryNewProvider = clipRepositoryNewProvider;
    this.applicationProvider = applicationProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.networkHelperProvider = networkHelperProvider;
  }

  @Override
  public ClipViewModel get() {
    // The argument order must match the ClipViewModel constructor: ClipRepository,
    // ClipRepositoryNew, Application, AppSettings, NetworkHelper. Each call builds a new view
    // model.
    return newInstance(mClipRepositoryProvider.get(), clipRepositoryNewProvider.get(), applicationProvider.get(), appSettingsProvider.get(), networkHelperProvider.get());
  }

  public static ClipViewModel_Factory create(
      Provider<ClipRepository> mClipRepositoryProvider,
      Provider<ClipRepositoryNew> clipRepositoryNewProvider,
      Provider<Application> applicationProvider, Provider<AppSettings> appSettingsProvider,
      Provider<NetworkHelper> networkHelperProvider) {
    return new ClipViewModel_Factory(mClipRepositoryProvider, clipRepositoryNewProvider, applicationProvider, appSettingsProvider, networkHelperProvider);
  }

  /**
   * This skips the providers entirely and passes the arguments straight to the constructor.
   */
  public static ClipViewModel newInstance(ClipRepository mClipRepository,
      ClipRepositoryNew clipRepositoryNew, Application application, AppSettings appSettings,
      NetworkHelper networkHelper) {
    return new ClipViewModel(mClipRepository, clipRepositoryNew, application, appSettings, networkHelper);
  }
}
