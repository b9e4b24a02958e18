/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package torvonia.ca.listenandroid.app_v2.di;

public final class HiltWrapper_AppModule {
}
