/*
 * Registers MusicViewModel with Hilt's view model wiring. BindsModule puts the instance into a
 * ViewModel map keyed by the class's full name, and KeyModule adds that same name to a set of
 * strings.
 */
package ule.android.cbc.ca.listenandroid.music.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings("unused")
public final class MusicViewModel_HiltModules {
  private MusicViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel")
    public abstract ViewModel binds(MusicViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel";
    }
  }
}
