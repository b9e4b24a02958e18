/*
 * Lets a component fill the injected fields of a DownloadsFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.library.downloads;

public interface DownloadsFragment_GeneratedInjector {
  void injectDownloadsFragment(DownloadsFragment downloadsFragment);
}
