/*
 * Common type for BulletMark and NumberMark, letting lastMark search item-start marks.
 */
package welviza

interface ListMark
