/*
 * Obtains a ClipRepositoryNew by passing a SharedPreferencesHelper to
 * ListenAppModule.providesClipRepositoryNew. get first resolves the preferences helper from its
 * provider and then calls the module, returning the repository after a non-null check. Unlike the
 * ClipRepository factory, this one has a dependency to resolve before the module runs.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ClipRepositoryNew;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;

public final class ListenAppModule_ProvidesClipRepositoryNewFactory implements Factory<ClipRepositoryNew> {
  private final ListenAppModule module;

  /**
   * Queried anew on each get call.
   */
  private final Provider<SharedPreferencesHelper> sharedPrefsProvider;

  public ListenAppModule_ProvidesClipRepositoryNewFactory(ListenAppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ClipRepositoryNew get() {
    return providesClipRepositoryNew(module, sharedPrefsProvider.get());
  }

  public static ListenAppModule_ProvidesClipRepositoryNewFactory create(ListenAppModule module,
      Provider<SharedPreferencesHelper> sharedPrefsProvider) {
    return new ListenAppModule_ProvidesClipRepositoryNewFactory(module, sharedPrefsProvider);
  }

  /**
   * Throws if the module method returns null; no check is made on sharedPrefs itself.
   */
  public static ClipRepositoryNew providesClipRepositoryNew(ListenAppModule instance,
      SharedPreferencesHelper sharedPrefs) {
    return Preconditions.checkNotNullFromProvides(instance.providesClipRepositoryNew(sharedPrefs));
  }
}
