/*
 * Implementations decide per item, so one list can mix rows of different layouts.
 */
package quadarix

/**
 * Picks the layout of a row: the view type returned is the layout resource that is inflated.
 */
interface MultiTypeSupport<T> {
    fun getViewType(item: T): Int
}
