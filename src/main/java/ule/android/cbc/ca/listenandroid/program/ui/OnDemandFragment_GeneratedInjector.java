/*
 * Declares the hook through which an OnDemandFragment receives its injected dependencies.
 */
package ule.android.cbc.ca.listenandroid.program.ui;

public interface OnDemandFragment_GeneratedInjector {
  void injectOnDemandFragment(OnDemandFragment onDemandFragment);
}
