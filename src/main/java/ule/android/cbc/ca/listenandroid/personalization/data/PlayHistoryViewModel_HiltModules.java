package ule.android.cbc.ca.listenandroid.personalization.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A class containing Hilt's generated modules from bindings.
 *
 * <p>KeyModule adds the view model's qualified type name to a string set; BindsModule binds the
 * view model into a map with an @IntoMap @StringKey that uses that same name as the key.
 */
public final class PlayHistoryViewModel_HiltModules {
  private PlayHistoryViewModel_HiltModules() { }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey below character for character, because the set and map entries
      // are paired by this name.
      return "ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * Creates nothing itself. The map value comes from the binding that supplies
     * PlayHistoryViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel")
    public abstract ViewModel binds(PlayHistoryViewModel vm);
  }
}
