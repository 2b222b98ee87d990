/*
 * Base for list markers; it reserves a fixed 40-pixel leading margin and leaves drawing the marker
 * to subclasses.
 */
package taltedor;

import android.text.style.LeadingMarginSpan;

public abstract class ListItemSpan implements LeadingMarginSpan {

    public static final int MARGIN = 40;

    @Override
    public int getLeadingMargin(boolean first) {
        return MARGIN;
    }
}
