/*
 * Zero-length span marking where a bulleted list item starts.
 */
package welviza

class BulletMark : ListMark
