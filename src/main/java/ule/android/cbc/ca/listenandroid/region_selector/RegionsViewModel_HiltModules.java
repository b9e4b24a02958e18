/*
 * Registers RegionsViewModel with Hilt's view-model lookup through two Dagger modules. One binds
 * the instance into a map of ViewModel keyed by the class's fully qualified name. The other
 * contributes that same name to a set of keys.
 */
package ule.android.cbc.ca.listenandroid.region_selector;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RegionsViewModel_HiltModules {
  private RegionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel")
    public abstract ViewModel binds(RegionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.region_selector.RegionsViewModel";
    }
  }
}
