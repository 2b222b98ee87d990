/*
 * Empty marker interface that tags this package's styling spans; ValueSpan extends it.
 */
package taltedor;

public interface RichTextSpan {

}
