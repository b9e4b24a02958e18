/*
 * Supplies JsonMapper by calling MediaModule.provideJsonMapper, which takes no inputs, so the
 * factory needs no fields. create() hands out one shared factory instance.
 */
package torvonia.ca.listenandroid.media.di;

import torvonia.ca.listenandroid.media.util.JsonMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvideJsonMapperFactory implements Factory<JsonMapper> {
  @Override
  public JsonMapper get() {
    return provideJsonMapper();
  }

  public static MediaModule_ProvideJsonMapperFactory create() {
    // Returns the single instance held by InstanceHolder instead of creating a new factory on each
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static JsonMapper provideJsonMapper() {
    JsonMapper provided = MediaModule.INSTANCE.provideJsonMapper();
    return Preconditions.checkNotNullFromProvides(provided);
  }

  // The JVM initialises INSTANCE only when this holder class is first touched, which happens
  // through create().
  public static final class InstanceHolder {
    private static final MediaModule_ProvideJsonMapperFactory INSTANCE = new MediaModule_ProvideJsonMapperFactory();

    private InstanceHolder() {
    }
  }
}
