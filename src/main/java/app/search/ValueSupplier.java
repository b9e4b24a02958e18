/*
 * Single-method contract that exposes one value as an Object.
 */
package app.search;

public interface ValueSupplier {
    Object getValue();
}
