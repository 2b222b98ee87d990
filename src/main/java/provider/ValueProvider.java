/*
 * Maps an item of type T to an int value.
 */
package provider;

public abstract interface ValueProvider<T> {


    int provide(T item);
}
