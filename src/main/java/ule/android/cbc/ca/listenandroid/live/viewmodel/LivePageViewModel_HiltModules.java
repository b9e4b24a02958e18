/*
 * Registers LivePageViewModel with Dagger in two ways: as a ViewModel in a map keyed by its class
 * name, and as that same name in a set of strings. Both modules use the same literal string, so
 * the two entries line up.
 */
package ule.android.cbc.ca.listenandroid.live.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LivePageViewModel_HiltModules {
  private LivePageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a string-keyed multibound map of ViewModel; the key must equal the
     * string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel")
    public abstract ViewModel binds(LivePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to a multibound set of strings; changing it without also
     * changing the map key above breaks the pairing.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel";
    }
  }
}
