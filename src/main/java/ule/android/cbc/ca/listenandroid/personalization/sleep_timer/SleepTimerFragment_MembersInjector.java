/*
 * Sets the resources field of a SleepTimerFragment to a ResourceProvider taken from the stored
 * provider. injectMembers obtains the value and delegates to the static injectResources, which
 * performs the plain field write.
 */
package ule.android.cbc.ca.listenandroid.personalization.sleep_timer;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class SleepTimerFragment_MembersInjector implements MembersInjector<SleepTimerFragment> {
  private final Provider<ResourceProvider> resourcesProvider;

  public SleepTimerFragment_MembersInjector(Provider<ResourceProvider> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<SleepTimerFragment> create(
      Provider<ResourceProvider> resourcesProvider) {
    return new SleepTimerFragment_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(SleepTimerFragment instance) {
    // get() is called on every injection, so injecting the same fragment again reassigns the
    // field.
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectResources(SleepTimerFragment instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
