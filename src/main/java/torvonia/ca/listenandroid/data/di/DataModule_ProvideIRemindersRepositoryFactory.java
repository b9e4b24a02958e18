/*
 * Supplies an IRemindersRepository by passing a RemindersDao and a DataApi, both resolved from
 * providers, to DataModule.INSTANCE and rejecting a null result.
 */
package torvonia.ca.listenandroid.data.di;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.RemindersDao;
import torvonia.ca.listenandroid.data.database.repositories.IRemindersRepository;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DataModule_ProvideIRemindersRepositoryFactory implements Factory<IRemindersRepository> {
  /**
   * Unlike the sibling factories that take an API and a DAO, this one lists the DAO provider
   * first, and that order carries through the constructor, create and the module call.
   */
  private final Provider<RemindersDao> remindersDaoProvider;

  private final Provider<DataApi> dataApiProvider;

  public DataModule_ProvideIRemindersRepositoryFactory(Provider<RemindersDao> remindersDaoProvider,
      Provider<DataApi> dataApiProvider) {
    this.remindersDaoProvider = remindersDaoProvider;
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public IRemindersRepository get() {
    // Because of that order, the DAO is resolved before the API on each call.
    return provideIRemindersRepository(remindersDaoProvider.get(), dataApiProvider.get());
  }

  public static DataModule_ProvideIRemindersRepositoryFactory create(
      Provider<RemindersDao> remindersDaoProvider, Provider<DataApi> dataApiProvider) {
    return new DataModule_ProvideIRemindersRepositoryFactory(remindersDaoProvider, dataApiProvider);
  }

  public static IRemindersRepository provideIRemindersRepository(RemindersDao remindersDao,
      DataApi dataApi) {
    IRemindersRepository repository = DataModule.INSTANCE.provideIRemindersRepository(remindersDao, dataApi);
    // Throws NullPointerException on null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
