/*
 * Single-method contract that returns a string for a string key.
 */
package app.search;

public interface StringLookup {
    String get(String key);
}
