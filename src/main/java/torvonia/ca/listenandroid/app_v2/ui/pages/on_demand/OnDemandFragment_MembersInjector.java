/*
 * Fills an OnDemandFragment's injected fields from three providers. On each call, injectMembers
 * calls get on every provider. It writes the base-class loaded-signal use case first, through
 * BaseFragment_MembersInjector, then the media controller, then the tablet flag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import torvonia.ca.listenandroid.app_v2.di.IsTablet;
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase;
import torvonia.ca.listenandroid.app_v2.ui.pages.BaseFragment_MembersInjector;
import torvonia.ca.listenandroid.app_v2.util.media.MediaController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnDemandFragment_MembersInjector implements MembersInjector<OnDemandFragment> {
	private final Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider;

	private final Provider<MediaController> mediaControllerProvider;

	/**
	 * The Boolean this provider returns is unboxed when passed to injectIsTablet, so a null value
	 * would throw NullPointerException.
	 */
	private final Provider<Boolean> isTabletProvider;

	public OnDemandFragment_MembersInjector(Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
			Provider<MediaController> mediaControllerProvider, Provider<Boolean> isTabletProvider) {
		this.sendLoadedSignalProvider = sendLoadedSignalProvider;
		this.mediaControllerProvider = mediaControllerProvider;
		this.isTabletProvider = isTabletProvider;
	}

	public static MembersInjector<OnDemandFragment> create(
			Provider<SendLoadedSignalUseCase> sendLoadedSignalProvider,
			Provider<MediaController> mediaControllerProvider, Provider<Boolean> isTabletProvider) {
		return new OnDemandFragment_MembersInjector(sendLoadedSignalProvider, mediaControllerProvider, isTabletProvider);
	}

	@Override
	public void injectMembers(OnDemandFragment instance) {
		BaseFragment_MembersInjector.injectSendLoadedSignal(instance, sendLoadedSignalProvider.get());
		injectMediaController(instance, mediaControllerProvider.get());
		injectIsTablet(instance, isTabletProvider.get());
	}

	/**
	 * These static setters write the fragment's fields directly, so those fields must be visible
	 * from this package.
	 */
	public static void injectMediaController(OnDemandFragment instance, MediaController mediaController) {
		instance.mediaController = mediaController;
	}

	/**
	 * The IsTablet qualifier marks which Boolean binding this field receives.
	 */
	@IsTablet
	public static void injectIsTablet(OnDemandFragment instance, boolean isTablet) {
		instance.isTablet = isTablet;
	}
}
