package torvonia.ca.listenandroid.app_v2.util;

import Sb.a_2;

import android.content.Context;

import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import nb.b_2;

public final class PermissionsHandler_Factory implements b_2 {
  private final a_2 contextProvider;

  private final a_2 sharedPrefsProvider;

  /**
   * Both providers share one declared type, so swapping these two arguments still compiles and
   * fails only at the casts in get().
   */
  public PermissionsHandler_Factory(a_2 contextProvider,
      a_2 sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public PermissionsHandler get() {
    return newInstance((Context) contextProvider.get(), (SharedPreferencesHandler) sharedPrefsProvider.get());
  }

  public static PermissionsHandler_Factory create(a_2 contextProvider,
      a_2 sharedPrefsProvider) {
    return new PermissionsHandler_Factory(contextProvider, sharedPrefsProvider);
  }

  /**
   * Argument order matches the PermissionsHandler constructor.
   */
  public static PermissionsHandler newInstance(Context context,
      SharedPreferencesHandler sharedPrefs) {
    return new PermissionsHandler(context, sharedPrefs);
  }
}
