/*
 * Registers ProgramDetailsViewModel with two keyed multibindings: a map entry binding the view
 * model under its fully qualified class name, and a set entry contributing that same name.
 */
package ule.android.cbc.ca.listenandroid.details.program;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramDetailsViewModel_HiltModules {
  private ProgramDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same string that KeyModule.provide adds to the set.
     */
    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel")
    public abstract ViewModel binds(ProgramDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsViewModel";
    }
  }
}
