/*
 * Lets the Hilt dependency graph inject the fields of a RegionsFragment.
 */
package ule.android.cbc.ca.listenandroid.region_selector;

public interface RegionsFragment_GeneratedInjector {
  void injectRegionsFragment(RegionsFragment regionsFragment);
}
