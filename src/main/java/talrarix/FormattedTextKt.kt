/*
 * Reports whether a formatted-text list renders to non-empty text; null gives false.
 */
package talrarix

import us.zoom.contactscenter.CCFormattedText
import us.zoom.contactscenter.richtext.ZMRichTextUtil

fun List<CCFormattedText>?.hasFormattedText() : Boolean {
    return this?.let { ZMRichTextUtil.buildSpannedText(it) }?.length ?:0 > 0
}
