/*
 * Zero-length mark recording where an ordered item starts and the number its label will show.
 */
package welviza

class NumberMark(val number: Int) : ListMark
