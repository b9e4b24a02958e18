/*
 * Dagger factory that builds a ShortcutRepository from the ShortcutDao its provider supplies.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.shortcuts;

import dagger.internal.Factory;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.data.database.dao.shortcuts.ShortcutDao;

public final class ShortcutRepository_Factory implements Factory<ShortcutRepository> {
  private final Provider<ShortcutDao> shortcutDaoProvider;

  public ShortcutRepository_Factory(Provider<ShortcutDao> shortcutDaoProvider) {
    this.shortcutDaoProvider = shortcutDaoProvider;
  }

  @Override
  public ShortcutRepository get() {
    // Each get builds a new repository, asking the provider for the DAO at that moment rather than
    // at construction.
    return newInstance(shortcutDaoProvider.get());
  }

  public static ShortcutRepository_Factory create(Provider<ShortcutDao> shortcutDaoProvider) {
    return new ShortcutRepository_Factory(shortcutDaoProvider);
  }

  /**
   * Lets callers construct the repository directly with a DAO they already hold.
   */
  public static ShortcutRepository newInstance(ShortcutDao shortcutDao) {
    return new ShortcutRepository(shortcutDao);
  }
}
