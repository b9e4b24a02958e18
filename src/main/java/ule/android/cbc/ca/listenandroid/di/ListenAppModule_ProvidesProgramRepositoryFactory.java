/*
 * Supplies ProgramGuideRepository to the Dagger graph by calling
 * ListenAppModule.providesProgramRepository, which takes no arguments.
 */
package ule.android.cbc.ca.listenandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ProgramGuideRepository;

public final class ListenAppModule_ProvidesProgramRepositoryFactory implements Factory<ProgramGuideRepository> {
  private final ListenAppModule module;

  public ListenAppModule_ProvidesProgramRepositoryFactory(ListenAppModule module) {
    this.module = module;
  }

  @Override
  public ProgramGuideRepository get() {
    return providesProgramRepository(module);
  }

  /**
   * create() and the constructor are interchangeable; both only capture the module.
   */
  public static ListenAppModule_ProvidesProgramRepositoryFactory create(ListenAppModule module) {
    return new ListenAppModule_ProvidesProgramRepositoryFactory(module);
  }

  public static ProgramGuideRepository providesProgramRepository(ListenAppModule instance) {
    // A null repository from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesProgramRepository());
  }
}
