/*
 * Fills a PersonalizationFavouriteFragment's resourceProvider field. injectMembers fetches a
 * ResourceProvider from the stored provider and passes it to the static injectResourceProvider,
 * which assigns the field and can also be called directly with a value already held.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ule.android.cbc.ca.listenandroid.utils.provider.ResourceProvider;

public final class PersonalizationFavouriteFragment_MembersInjector implements MembersInjector<PersonalizationFavouriteFragment> {
  private final Provider<ResourceProvider> resourceProvider;

  public PersonalizationFavouriteFragment_MembersInjector(
      Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  public static MembersInjector<PersonalizationFavouriteFragment> create(
      Provider<ResourceProvider> resourceProvider) {
    return new PersonalizationFavouriteFragment_MembersInjector(resourceProvider);
  }

  @Override
  public void injectMembers(PersonalizationFavouriteFragment instance) {
    // One get() per call; the provider decides whether the value is shared or newly created.
    injectResourceProvider(instance, resourceProvider.get());
  }

  public static void injectResourceProvider(PersonalizationFavouriteFragment instance,
      ResourceProvider resourceProvider) {
    // A direct field write, so the fragment's field must not be private; no null check is made.
    instance.resourceProvider = resourceProvider;
  }
}
