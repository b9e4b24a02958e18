/*
 * Builds an IStreamsRepository from three dependencies by pulling each one from its Provider and
 * handing them to DataModule.INSTANCE. get() resolves the providers on every call and passes the
 * results to the static provideIStreamsRepository, which rejects a null result. No repository is
 * cached in this factory.
 */
package torvonia.ca.listenandroid.data.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import torvonia.ca.listenandroid.data.api.DataApi;
import torvonia.ca.listenandroid.data.database.daos.StreamsDao;
import torvonia.ca.listenandroid.data.database.repositories.IStreamIdsMigrationRepository;
import torvonia.ca.listenandroid.data.database.repositories.IStreamsRepository;

import dagger.internal.Factory;

public final class DataModule_ProvideIStreamsRepositoryFactory implements Factory<IStreamsRepository> {
    private final Provider<DataApi> dataApiProvider;

    private final Provider<StreamsDao> daoProvider;

    private final Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider;

    public DataModule_ProvideIStreamsRepositoryFactory(Provider<DataApi> dataApiProvider,
            Provider<StreamsDao> daoProvider,
            Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider) {
        this.dataApiProvider = dataApiProvider;
        this.daoProvider = daoProvider;
        this.streamIdsMigrationRepoProvider = streamIdsMigrationRepoProvider;
    }

    @Override
    public IStreamsRepository get() {
        // Java evaluates the arguments left to right, so the DataApi is fetched first, then the
        // StreamsDao, then the migration repository. If a provider throws, the providers after it
        // are never asked.
        return provideIStreamsRepository(dataApiProvider.get(), daoProvider.get(), streamIdsMigrationRepoProvider.get());
    }

    public static DataModule_ProvideIStreamsRepositoryFactory create(Provider<DataApi> dataApiProvider,
            Provider<StreamsDao> daoProvider,
            Provider<IStreamIdsMigrationRepository> streamIdsMigrationRepoProvider) {
        return new DataModule_ProvideIStreamsRepositoryFactory(dataApiProvider, daoProvider, streamIdsMigrationRepoProvider);
    }

    public static IStreamsRepository provideIStreamsRepository(DataApi dataApi, StreamsDao streamDao,
            IStreamIdsMigrationRepository migrationRepository) {
        IStreamsRepository repository = DataModule.INSTANCE.provideIStreamsRepository(dataApi, streamDao, migrationRepository);
        // A null from DataModule fails here with a NullPointerException rather than reaching the
        // caller.
        Preconditions.checkNotNull(repository);
        return repository;
    }
}
