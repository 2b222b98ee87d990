/*
 * Measures how a TextView's text would be laid out at a given width, without drawing it. The
 * methods build a StaticLayout from the view's own text, paint, spacing, padding, break settings,
 * max lines and ellipsizing, so the measured lines match what the view would show.
 * getDisplayLineCount first subtracts the view's compound padding from the width, then builds the
 * layout and reads its line count. createLayout builds the same kind of layout with the older
 * constructor and fewer settings.
 */
package us.zoom.contactscenter.util

import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.widget.TextView

class ZMTextUtils {
    companion object {
        const val TAG = "ZMTextUtils"

        /**
         * build a StaticLayout for the text of the textview
         *
         * @param textView TextView
         * @param MaxWidth layout width
         * @return the built layout
         */
        fun buildLayout(textView: TextView, MaxWidth: Int): StaticLayout? {
            val layout =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // StaticLayout.Builder needs API 23, and justificationMode is only read on
                        // API 26 and up; otherwise both branches copy the same view settings.
                        StaticLayout.Builder.obtain(textView.text, 0, textView.text.length,
                                textView.paint, MaxWidth).setAlignment(
                                Layout.Alignment.ALIGN_NORMAL).setTextDirection(
                                TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(
                                textView.lineSpacingExtra, textView.lineSpacingMultiplier).setIncludePad(
                                textView.includeFontPadding).setBreakStrategy(
                                textView.breakStrategy).setHyphenationFrequency(
                                textView.hyphenationFrequency).setMaxLines(
                                if (textView.maxLines == -1) Integer.MAX_VALUE else textView.maxLines).setJustificationMode(
                                textView.justificationMode).apply {
                            // Ellipsizing is copied only when the text is not editable, meaning no
                            // key listener; the ellipsized width equals the layout width.
                            if (textView.ellipsize != null && textView.keyListener == null) {
                                setEllipsize(textView.ellipsize).setEllipsizedWidth(MaxWidth)
                            }
                        }.build()
                    } else {
                        StaticLayout.Builder.obtain(textView.text, 0, textView.text.length,
                                textView.paint, MaxWidth).setAlignment(
                                Layout.Alignment.ALIGN_NORMAL).setTextDirection(
                                TextDirectionHeuristics.FIRSTSTRONG_LTR).setLineSpacing(
                                textView.lineSpacingExtra, textView.lineSpacingMultiplier).setIncludePad(
                                textView.includeFontPadding).setBreakStrategy(
                                textView.breakStrategy).setHyphenationFrequency(
                                textView.hyphenationFrequency).setMaxLines(
                                if (textView.maxLines == -1) Integer.MAX_VALUE else textView.maxLines)
                                .apply {
                                    if (textView.ellipsize != null && textView.keyListener == null) {
                                        setEllipsize(textView.ellipsize).setEllipsizedWidth(
                                                MaxWidth)
                                    }
                                }.build()
                    }
            return layout
        }

        /**
         * get the line count of the textview
         *
         * @param textView TextView
         * @param textWidth textView parent width
         * @return line count
         */
        fun getDisplayLineCount(textView: TextView, textWidth: Int): Int {
            // Compound padding includes any compound drawables, so a textWidth of 500 with left 20
            // and right 30 leaves 450 for text.
            val textViewPaddingWidth: Int =
                    textWidth - textView.compoundPaddingLeft - textView.compoundPaddingRight
            val secondLayout = buildLayout(textView, textViewPaddingWidth)
            val newLineCount = secondLayout?.lineCount ?: 0
            // Returns maxLines when it is between 0 and the layout's line count, else the line
            // count. For example, maxLines -1 with 5 laid-out lines gives 5, and maxLines 3, which
            // caps the layout at 3 lines, gives 3.
            textView.maxLines.takeIf { it >= 0 && it <= newLineCount }.let {
                return it ?: newLineCount
            }
        }

        fun createLayout(textView: TextView, width: Int): StaticLayout? {
            // Spacing multiplier comes before extra spacing in this constructor. The ellipsize
            // setting is applied whether or not the text is editable, and a null ellipsize means
            // none.
            return StaticLayout(textView.text, 0, textView.text.length, textView.paint, width,
                    Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier,
                    textView.lineSpacingExtra, textView.includeFontPadding, textView.ellipsize,
                    width
            )
        }
    }
}
