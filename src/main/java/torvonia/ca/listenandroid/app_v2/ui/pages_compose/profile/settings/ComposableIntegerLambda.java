/*
 * Adapts unitAt9 to a one-argument function by casting the argument to Integer. A non-Integer
 * argument throws ClassCastException.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings;

import functions.Function1;

public final class ComposableIntegerLambda implements Function1 {
  @Override
  public final Object invoke(Object p0) {
    return ComposableSingletons$SettingsPageKt$1.unitAt9((Integer)p0);
  }
}
