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
public final class FrequencyViewModel_HiltModules {
  private FrequencyViewModel_HiltModules() { }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be identical to the StringKey on binds(). Set and map entries are paired only by this
      // name.
      return "ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    /**
     * Adds no construction of its own. It maps the name to whichever binding provides
     * FrequencyViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.personalization.data.FrequencyViewModel")
    public abstract ViewModel binds(FrequencyViewModel vm);
  }
}
