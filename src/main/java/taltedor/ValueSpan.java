/*
 * Span with one int value, which the span classes here use for equality and hashing.
 */
package taltedor;

public interface ValueSpan extends RichTextSpan {

    int getValue();
}
