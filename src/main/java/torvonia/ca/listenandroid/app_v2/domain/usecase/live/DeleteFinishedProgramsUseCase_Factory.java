/*
 * Supplies Dagger with DeleteFinishedProgramsUseCase objects, each built around the
 * IProgramRepository returned by the stored provider. get() resolves the provider and delegates
 * construction to newInstance.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.database.repositories.IProgramRepository;

import dagger.internal.Factory;

public final class DeleteFinishedProgramsUseCase_Factory implements Factory<DeleteFinishedProgramsUseCase> {
  private final Provider<IProgramRepository> programRepositoryProvider;

  public DeleteFinishedProgramsUseCase_Factory(
      Provider<IProgramRepository> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public DeleteFinishedProgramsUseCase get() {
    // No object is kept between calls, so each call resolves the repository again and returns a
    // new use case.
    return newInstance(programRepositoryProvider.get());
  }

  public static DeleteFinishedProgramsUseCase_Factory create(
      Provider<IProgramRepository> programRepositoryProvider) {
    return new DeleteFinishedProgramsUseCase_Factory(programRepositoryProvider);
  }

  /**
   * Also callable on its own with a ready repository, with no provider involved.
   */
  public static DeleteFinishedProgramsUseCase newInstance(IProgramRepository programRepository) {
    return new DeleteFinishedProgramsUseCase(programRepository);
  }
}
