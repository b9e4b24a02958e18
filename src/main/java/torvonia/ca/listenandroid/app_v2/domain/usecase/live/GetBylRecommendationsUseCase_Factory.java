/*
 * Supplies Dagger with GetBylRecommendationsUseCase objects that need three collaborators: a
 * ListenAuthManager, an IClipsRepository and a SharedPreferencesHandler. create() and the
 * constructor store the three providers. Each get() resolves them left to right and passes the
 * results to newInstance, which calls the use case constructor.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import auth.ListenAuthManager;

import torvonia.ca.listenandroid.data.database.repositories.IClipsRepository;
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler;

import dagger.internal.Factory;

public final class GetBylRecommendationsUseCase_Factory implements Factory<GetBylRecommendationsUseCase> {
  private final Provider<ListenAuthManager> cbcAuthProvider;

  private final Provider<IClipsRepository> clipsRepositoryProvider;

  private final Provider<SharedPreferencesHandler> sharedPrefsProvider;

  public GetBylRecommendationsUseCase_Factory(Provider<ListenAuthManager> cbcAuthProvider,
      Provider<IClipsRepository> clipsRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    this.cbcAuthProvider = cbcAuthProvider;
    this.clipsRepositoryProvider = clipsRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public GetBylRecommendationsUseCase get() {
    // Resolution order is auth, clips repository, then preferences, following argument evaluation.
    // Every call creates a new use case.
    return newInstance(cbcAuthProvider.get(), clipsRepositoryProvider.get(), sharedPrefsProvider.get());
  }

  public static GetBylRecommendationsUseCase_Factory create(
      Provider<ListenAuthManager> cbcAuthProvider,
      Provider<IClipsRepository> clipsRepositoryProvider,
      Provider<SharedPreferencesHandler> sharedPrefsProvider) {
    // The three providers are passed through in constructor order. Since their types all differ, a
    // swapped pair would fail to compile rather than miswire.
    return new GetBylRecommendationsUseCase_Factory(cbcAuthProvider, clipsRepositoryProvider, sharedPrefsProvider);
  }

  /**
   * Constructs the use case directly from ready objects and skips the providers.
   */
  public static GetBylRecommendationsUseCase newInstance(ListenAuthManager cbcAuth,
      IClipsRepository clipsRepository, SharedPreferencesHandler sharedPrefs) {
    return new GetBylRecommendationsUseCase(cbcAuth, clipsRepository, sharedPrefs);
  }
}
