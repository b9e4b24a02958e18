/*
 * Registers UserViewModel with Dagger as a ViewModel in a map keyed by its class name, and adds
 * that same name to a set of strings. The two modules depend on the same literal string.
 */
package ule.android.cbc.ca.listenandroid.membership;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a string-keyed multibound ViewModel map; this key must stay equal
     * to the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.membership.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the view model's class name to a multibound string set, paired with the map key
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.membership.UserViewModel";
    }
  }
}
