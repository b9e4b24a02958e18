/*
 * Registers FullScheduleViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule places the instance in a ViewModel map under the class's fully qualified name.
 * KeyModule adds that identical name to a set of keys.
 */
package ule.android.cbc.ca.listenandroid.schedule.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FullScheduleViewModel_HiltModules {
  private FullScheduleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel")
    public abstract ViewModel binds(FullScheduleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.schedule.viewmodel.FullScheduleViewModel";
    }
  }
}
