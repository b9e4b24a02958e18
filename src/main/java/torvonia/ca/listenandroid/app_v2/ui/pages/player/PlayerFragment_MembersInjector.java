/*
 * Fills PlayerFragment's injected fields from three providers. injectMembers takes one value from
 * each provider and writes it into the fragment: the base-class field goes through
 * BaseFragment_MembersInjector, and the two player fields go through the static helpers here.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.player;

import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.InAppReviewHandler;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

public final class PlayerFragment_MembersInjector implements dagger.MembersInjector {
    /**
     * A raw Provider type, so the cast in injectMembers is the only check that it yields a
     * SendLoadedSignalUseCase.
     */
    private final javax.inject.Provider sendLoadedSignalProvider;
    private final javax.inject.Provider mediaControllerProvider;
    private final javax.inject.Provider inAppReviewHandlerProvider;

    /**
     * Providers are positional: sendLoadedSignal, then mediaController, then inAppReviewHandler.
     * Swapping two still compiles and fails only at a cast in injectMembers.
     */
    public PlayerFragment_MembersInjector(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.sendLoadedSignalProvider = provider;
        this.mediaControllerProvider = provider2;
        this.inAppReviewHandlerProvider = provider3;
    }

    public static dagger.MembersInjector create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new PlayerFragment_MembersInjector(provider, provider2, provider3);
    }

    /**
     * Writes the field directly, so the field must be visible to this package.
     */
    public static void injectMediaController(PlayerFragment playerFragment, MediaController mediaController) {
        playerFragment.mediaController = mediaController;
    }

    public static void injectInAppReviewHandler(PlayerFragment playerFragment, InAppReviewHandler inAppReviewHandler) {
        playerFragment.inAppReviewHandler = inAppReviewHandler;
    }

    /**
     * Bridge for the raw MembersInjector interface; any argument that is not a PlayerFragment
     * throws ClassCastException here.
     */
    public void injectMembers(Object obj) {
        injectMembers((PlayerFragment) obj);
    }

    public void injectMembers(PlayerFragment playerFragment) {
        // get() is called on every injection, so whether two fragments share an instance depends
        // on each provider's scope. The base-class field is set first, then mediaController, then
        // inAppReviewHandler.
        BaseFragment_MembersInjector.injectSendLoadedSignal(playerFragment, (SendLoadedSignalUseCase) this.sendLoadedSignalProvider.get());
        injectMediaController(playerFragment, (MediaController) this.mediaControllerProvider.get());
        injectInAppReviewHandler(playerFragment, (InAppReviewHandler) this.inAppReviewHandlerProvider.get());
    }
}
