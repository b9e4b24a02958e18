/*
 * Dagger factory for OnboardingRepository, which takes no dependencies. create() returns one
 * shared factory that is built lazily through a holder class, while get() and newInstance() each
 * construct a new repository.
 */
package ule.android.cbc.ca.listenandroid.data.database.repositories.onboarding;

import dagger.internal.Factory;

public final class OnboardingRepository_Factory implements Factory<OnboardingRepository> {
  @Override
  public OnboardingRepository get() {
    return newInstance();
  }

  public static OnboardingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingRepository newInstance() {
    return new OnboardingRepository();
  }

  /**
   * The JVM initialises this nested class only when create() first touches INSTANCE, which gives a
   * lazy, thread-safe singleton factory without locking.
   */
  private static final class InstanceHolder {
    private static final OnboardingRepository_Factory INSTANCE = new OnboardingRepository_Factory();
  }
}
