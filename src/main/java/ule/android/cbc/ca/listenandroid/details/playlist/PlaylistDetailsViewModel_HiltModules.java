/*
 * Contributes PlaylistDetailsViewModel to two Dagger multibindings. BindsModule enters the
 * instance into a ViewModel map under its fully qualified class name. KeyModule adds that name to
 * a set of strings.
 */
package ule.android.cbc.ca.listenandroid.details.playlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlaylistDetailsViewModel_HiltModules {
  private PlaylistDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel")
    public abstract ViewModel binds(PlaylistDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule.binds, so that the key set and the map name
      // the same class.
      return "ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsViewModel";
    }
  }
}
