/*
 * Applies italic through TypefaceStyleSpan, slanting the text when the typeface has no italic
 * face.
 */
package taltedor;

import android.graphics.Typeface;

public class ItalicSpan extends TypefaceStyleSpan {

    public ItalicSpan(){
        super(Typeface.ITALIC);
    }
}
