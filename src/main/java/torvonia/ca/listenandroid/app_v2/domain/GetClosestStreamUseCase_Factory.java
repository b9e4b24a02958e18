/*
 * Gives Dagger GetClosestStreamUseCase objects through one shared factory that holds no state.
 * Both get and newInstance call the no-argument constructor, so each call returns a new instance
 * and nothing is cached.
 */
package torvonia.ca.listenandroid.app_v2.domain;

import dagger.internal.Factory;

public final class GetClosestStreamUseCase_Factory implements Factory<GetClosestStreamUseCase> {
  @Override
  public GetClosestStreamUseCase get() {
    return newInstance();
  }

  public static GetClosestStreamUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetClosestStreamUseCase newInstance() {
    return new GetClosestStreamUseCase();
  }

  /**
   * Holds the single factory, which the JVM creates safely across threads the first time this
   * nested class is used.
   */
  public static final class InstanceHolder {
    private static final GetClosestStreamUseCase_Factory INSTANCE = new GetClosestStreamUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
