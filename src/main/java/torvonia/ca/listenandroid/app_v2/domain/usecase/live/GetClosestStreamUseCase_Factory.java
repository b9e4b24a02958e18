/*
 * Supplies GetClosestStreamUseCase objects, which need no dependencies, so the factory holds no
 * providers and one shared factory can serve every caller.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase.live;

import dagger.internal.Factory;

public final class GetClosestStreamUseCase_Factory implements Factory<GetClosestStreamUseCase> {
  @Override
  public GetClosestStreamUseCase get() {
    return newInstance();
  }

  public static GetClosestStreamUseCase_Factory create() {
    // create() never allocates and always returns the holder's single instance. get() on that
    // instance still builds a new use case each call.
    return InstanceHolder.instance();
  }

  public static GetClosestStreamUseCase newInstance() {
    return new GetClosestStreamUseCase();
  }

  // Holds the single shared factory, created on first use.
  public static final class InstanceHolder {
    private static final GetClosestStreamUseCase_Factory INSTANCE = new GetClosestStreamUseCase_Factory();

    private InstanceHolder() {}

    public static GetClosestStreamUseCase_Factory instance() {
      return INSTANCE;
    }
  }
}
