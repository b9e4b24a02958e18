/*
 * Builds OnDemandViewModel for Dagger from providers of the clips repository, the shows repository
 * and the shared preferences handler. get() pulls one value from each provider and passes them to
 * newInstance in constructor order, so every call returns a new view model. create and newInstance
 * are static entry points: one wires a factory, and the other builds an instance from values
 * already at hand.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.on_demand;

import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnDemandViewModel_Factory implements Factory<OnDemandViewModel> {
	private final Provider<IClipsRepository> clipsRepositoryProvider;

	private final Provider<IShowsRepository> showsRepositoryProvider;

	private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

	public OnDemandViewModel_Factory(Provider<IClipsRepository> clipsRepositoryProvider,
                                     Provider<IShowsRepository> showsRepositoryProvider,
                                     Provider<SharedPreferencesHandler> sharedPrefsProvider) {
		this.clipsRepositoryProvider = clipsRepositoryProvider;
		this.showsRepositoryProvider = showsRepositoryProvider;
		this.sharedPrefsProvider = sharedPrefsProvider;
	}

	/**
	 * Providers are queried in clips, shows, preferences order on each call, and whether those
	 * values are shared between view models is decided by the providers, not here.
	 */
	@Override
	public OnDemandViewModel get() {
		return newInstance(clipsRepositoryProvider.get(), showsRepositoryProvider.get(), sharedPrefsProvider.get());
	}

	public static OnDemandViewModel_Factory create(Provider<IClipsRepository> clipsRepositoryProvider,
                                                   Provider<IShowsRepository> showsRepositoryProvider,
                                                   Provider<SharedPreferencesHandler> sharedPrefsProvider) {
		return new OnDemandViewModel_Factory(clipsRepositoryProvider, showsRepositoryProvider, sharedPrefsProvider);
	}

	public static OnDemandViewModel newInstance(IClipsRepository clipsRepository,
			IShowsRepository showsRepository, SharedPreferencesHandler sharedPrefs) {
		return new OnDemandViewModel(clipsRepository, showsRepository, sharedPrefs);
	}
}
