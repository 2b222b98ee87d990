/*
 * Empty marker interface; LinkSpan implements it to tag clickable spans.
 */
package taltedor;

public interface ActionSpan {
}
