/*
 * Returns (value.hashCode() + seed) * prime, wrapping on overflow; a null value throws
 * NullPointerException.
 */
package us.zoom.contactscenter;

public final class StringHashCombiner {
    public static int combine(String value, int seed, int prime) {
        return (value.hashCode() + seed) * prime;
    }
}
