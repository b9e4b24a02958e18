/*
 * Single entry point through which Hilt_MusicCollectionFragment asks its component to inject a
 * MusicCollectionFragment.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.music;

public interface MusicCollectionFragment_GeneratedInjector {
    void injectMusicCollectionFragment(MusicCollectionFragment musicCollectionFragment);
}
