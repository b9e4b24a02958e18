/*
 * Builds MusicRepository values for the Dagger graph by calling
 * ListenAppModule.providesMusicRepository with a ListenRoomDatabase and a Context. The constructor
 * only stores the two Providers. Their values are fetched inside get(), when a repository is
 * requested, not when the factory is made.
 */
package ule.android.cbc.ca.listenandroid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;

public final class ListenAppModule_ProvidesMusicRepositoryFactory implements Factory<MusicRepository> {
  private final ListenAppModule module;

  private final Provider<ListenRoomDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  public ListenAppModule_ProvidesMusicRepositoryFactory(ListenAppModule module, Provider<ListenRoomDatabase> databaseProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicRepository get() {
    // Each call asks both Providers again and runs the module method again; whether the same
    // repository comes back is up to the module.
    return providesMusicRepository(module, databaseProvider.get(), contextProvider.get());
  }

  public static ListenAppModule_ProvidesMusicRepositoryFactory create(ListenAppModule module, Provider<ListenRoomDatabase> databaseProvider, Provider<Context> contextProvider) {
    return new ListenAppModule_ProvidesMusicRepositoryFactory(module, databaseProvider, contextProvider);
  }

  public static MusicRepository providesMusicRepository(ListenAppModule instance, ListenRoomDatabase database, Context context) {
    // A null from the module method becomes a NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.providesMusicRepository(database, context));
  }
}
