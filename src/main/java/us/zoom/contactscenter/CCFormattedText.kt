/*
 * Describes one run of text with its styling, link, header, indent, quote and list attributes;
 * runs link through nextFormatText into a chain that Java serialization writes out in full.
 */
package us.zoom.contactscenter

import java.io.Serializable

import us.zoom.contactscenter.data.ICCFormatedFontSize
import us.zoom.contactscenter.data.ICCFormatedListType

/**
 * The defaults describe plain text: every style flag false, the default font size, no list type,
 * zero headerType and indentCont, and no following run.
 */
data class CCFormattedText(
    val text: String? = null,

    val hasAttribute: Boolean = false,

    val color: String? = null,

    val backgroundColor: String? = null,

    val fontSize: ICCFormatedFontSize? = ICCFormatedFontSize.ICCFormatedFontSizeDefault,

    val isBold: Boolean = false,

    val isUnderline: Boolean = false,

    val isItalic: Boolean = false,

    val isStrikethrough: Boolean = false,

    val isLink: Boolean = false,

    val linkUrl: String? = null,

    val isEmoji: Boolean = false,

    val isIndent: Boolean = false,

    val isHeader: Boolean = false,

    val headerType: Int = 0,

    val indentCont: Int = 0,

    val isQuote: Boolean = false,

    val isList: Boolean = false,

    val listType: ICCFormatedListType? = ICCFormatedListType.ICCFormatedListNone,

    val nextFormatText:CCFormattedText? = null
): Serializable
