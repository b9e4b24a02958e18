/*
 * Supplies an IClipSavedPositionRepository by resolving a ClipSavedPositionDao from its provider
 * and passing it to DataModule.INSTANCE. Both get() and the static
 * provideIClipSavedPositionRepository reach the same module call and null check.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.daos.ClipSavedPositionDao;
import torvonia.ca.listenandroid.data.database.repositories.IClipSavedPositionRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIClipSavedPositionRepositoryFactory implements Factory<IClipSavedPositionRepository> {
  private final Provider<ClipSavedPositionDao> clipSavedPositionDaoProvider;

  public DataModule_ProvideIClipSavedPositionRepositoryFactory(
      Provider<ClipSavedPositionDao> clipSavedPositionDaoProvider) {
    this.clipSavedPositionDaoProvider = clipSavedPositionDaoProvider;
  }

  @Override
  public IClipSavedPositionRepository get() {
    // The DAO provider is asked on each call and the result is not kept, so each repeated get()
    // call invokes the module method again.
    return provideIClipSavedPositionRepository(clipSavedPositionDaoProvider.get());
  }

  public static DataModule_ProvideIClipSavedPositionRepositoryFactory create(
      Provider<ClipSavedPositionDao> clipSavedPositionDaoProvider) {
    return new DataModule_ProvideIClipSavedPositionRepositoryFactory(clipSavedPositionDaoProvider);
  }

  public static IClipSavedPositionRepository provideIClipSavedPositionRepository(
      ClipSavedPositionDao clipSavedPositionDao) {
    IClipSavedPositionRepository repository = DataModule.INSTANCE.provideIClipSavedPositionRepository(clipSavedPositionDao);
    // Fails with NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
