package ule.android.cbc.ca.listenandroid.onboarding.viewmodel;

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
public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() { }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() { }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey below exactly. Both use the view model's class name, so renaming
      // or moving the class means changing both strings.
      return "ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() { }

    @Binds
    @IntoMap
    @StringKey("ule.android.cbc.ca.listenandroid.onboarding.viewmodel.OnboardingViewModel")
    public abstract ViewModel binds(OnboardingViewModel vm);
  }
}
