/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package torvonia.ca.listenandroid.media.di;

public final class HiltWrapper_MediaModule {
}
