/*
 * Declares an empty final class that has no members and holds no state.
 */
package torvonia.ca.listenandroid.data.di;

public final class HiltWrapper_DataModule {}
