/*
 * Registers RemindersViewModel into a string-keyed map of ViewModel bindings and adds the same
 * fully qualified class name to a set of strings. The @StringKey text and the string returned by
 * KeyModule.provide must match exactly so both entries name the same class.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RemindersViewModel_HiltModules {
  private RemindersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel")
    public abstract ViewModel binds(RemindersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel";
    }
  }
}
