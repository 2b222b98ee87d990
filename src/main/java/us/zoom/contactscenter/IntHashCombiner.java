/*
 * Returns (value + seed) * prime with int wraparound; for example, (5 + 31) * 17 = 612.
 */
package us.zoom.contactscenter;

public final class IntHashCombiner {
    public static int combine(int value, int seed, int prime) {
        return (Integer.hashCode(value) + seed) * prime;
    }
}
