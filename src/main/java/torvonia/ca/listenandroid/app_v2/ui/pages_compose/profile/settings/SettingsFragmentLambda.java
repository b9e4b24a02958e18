/*
 * Shares one class among four single-argument settings callbacks. Each callback reads target and
 * the call's argument as different types.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import lazy.LazyListScope;

import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic;

import functions.Function1;

import java.util.List;

/**
 * Single-argument callback that dispatches to a settings action chosen by index.
 */
public final class SettingsFragmentLambda implements Function1 {
  public final int index;

  public final Object target;

  public SettingsFragmentLambda(int index, Object target) {
    this.index = index;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p0) {
    switch (this.index) {
      case 0: {
        // Unboxing the argument means a null or non-Integer argument fails here, before linkAction
        // runs.
        int it = (Integer)p0;
        return SettingsFragment$getComposeView$1$1.linkAction((SettingsFragment)this.target, it);
      }
      case 1: return SettingsFragment$getComposeView$1$1.zendeskAction((SettingsFragment)this.target, (Diagnostic)p0);
      case 2: return SettingsFragment$getComposeView$1$1.clipboardAction((SettingsFragment)this.target, (String)p0);
      // In this case target must be a List, and the argument is the LazyListScope the items are
      // added to.
      default: return SettingsPageKt.addSettingItems((List)this.target, (LazyListScope)p0);
    }
  }
}
