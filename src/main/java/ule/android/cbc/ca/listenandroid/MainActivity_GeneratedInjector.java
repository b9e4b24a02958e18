/*
 * Declares one method that injects dependencies into a MainActivity instance.
 */
package ule.android.cbc.ca.listenandroid;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
