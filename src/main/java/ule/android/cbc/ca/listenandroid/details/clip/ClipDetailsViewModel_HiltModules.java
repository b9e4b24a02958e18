/*
 * Registers ClipDetailsViewModel in two Dagger multibindings. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel. KeyModule puts the same name into a string set.
 */
package ule.android.cbc.ca.listenandroid.details.clip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClipDetailsViewModel_HiltModules {
  private ClipDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel")
    public abstract ViewModel binds(ClipDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal the StringKey on BindsModule.binds, or the set entry and the map key would no
      // longer line up.
      return "ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsViewModel";
    }
  }
}
