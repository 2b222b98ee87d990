/*
 * Null-safe emptiness checks for lists, collections and maps, plus list filtering through a custom
 * single-method Predicate. Helpers holds the methods, and the companion's shared Default instance
 * backs the static isEmpty, which Java callers can call on the class itself.
 */
package us.zoom.contactscenter.util

class CollectionUtils {

    class Helpers {
        fun <T> isNullOrEmptyList(list: List<T>?): Boolean {
            return list == null || list.isEmpty()
        }

        fun <T> isNullOrEmptyCollection(collection: Collection<T>?): Boolean {
            return collection == null || collection.isEmpty()
        }

        fun <T, K> isNullOrEmptyMap(map: Map<T, K>?): Boolean {
            return map == null || map.isEmpty()
        }

        fun <T> logIfEmpty(tag: String, collection: Collection<T>?) {
            // The emptiness check has no effect; nothing is logged.
            collection?.isEmpty()
        }

        /**
         * Returns a new ArrayList holding the matches in input order; an empty input still yields
         * a fresh empty list, never l itself.
         */
        fun <T> filterList(l: List<T>, filter: Predicate<T>): List<T> {
            val list = ArrayList<T>(5)
            if (isNullOrEmptyList(l)) {
                return list
            }
            for (t in l) {
                if (filter.test(t)) {
                    list.add(t)
                }
            }
            return list
        }
    }

    interface Predicate<T> {
        fun test(t: T): Boolean
    }

    companion object {
        val Default = Helpers()

        @JvmStatic
        fun isEmpty(collection: Collection<*>?): Boolean = Default.isNullOrEmptyCollection(collection)
    }
}
