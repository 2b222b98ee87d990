/*
 * Position-based item lookup, generic in the item type.
 */
package provider;

public interface ListProvider<T> {

    /**
     * Returns the item at the given position, or null when there is none.
     */
    T getItem(int index);
}
