/*
 * Registers SearchViewModel with Hilt's view-model lookup through two Dagger modules. One binds
 * the instance into a ViewModel map keyed by the class's fully qualified name. The other adds the
 * same name to a set of keys.
 */
package ule.android.cbc.ca.listenandroid.search.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel";
    }
  }
}
