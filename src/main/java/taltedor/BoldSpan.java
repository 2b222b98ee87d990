/*
 * Applies bold through TypefaceStyleSpan, merged with any existing typeface style.
 */
package taltedor;

import android.graphics.Typeface;

public class BoldSpan extends TypefaceStyleSpan {

    public BoldSpan() {
        super(Typeface.BOLD);
    }
}
