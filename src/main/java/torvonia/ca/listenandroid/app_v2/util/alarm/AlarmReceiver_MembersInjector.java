/*
 * Fills the remindersUseCase field of an AlarmReceiver with a RemindersHandler taken from a stored
 * provider. The Object overload casts and delegates to the typed one, which reads the provider and
 * calls the static setter.
 */
package torvonia.ca.listenandroid.app_v2.util.alarm;

import dagger.MembersInjector;

import torvonia.ca.listenandroid.app_v2.util.RemindersHandler;

public final class AlarmReceiver_MembersInjector implements MembersInjector {
  private final javax.inject.Provider remindersUseCaseProvider;

  public AlarmReceiver_MembersInjector(javax.inject.Provider remindersUseCaseProvider) {
    this.remindersUseCaseProvider = remindersUseCaseProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider remindersUseCaseProvider) {
    return new AlarmReceiver_MembersInjector(remindersUseCaseProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((AlarmReceiver) instance);
  }

  public void injectMembers(AlarmReceiver instance) {
    injectRemindersUseCase(instance, (RemindersHandler) remindersUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so remindersUseCase must stay visible within this package rather
   * than private.
   */
  public static void injectRemindersUseCase(AlarmReceiver instance,
      RemindersHandler remindersUseCase) {
    instance.remindersUseCase = remindersUseCase;
  }
}
