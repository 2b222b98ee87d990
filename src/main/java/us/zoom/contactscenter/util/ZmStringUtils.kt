/*
 * String helpers exposed through a companion object, so callers use them without an instance:
 * null-safe tests and comparisons, number, hex and key-value parsing, phone-number and name
 * formatting, truncation, and span building for rich text. The `charset` getter is shared by every
 * method that encodes or decodes bytes, and the multi-byte checks used by joinNames build on it.
 * linkify runs the URL, phone and e-mail pattern constants over the text and turns their matches
 * into clickable, colored spans. PREFIXES is read by both normalizePrefix and lastIndexOfPrefix.
 * No member writes to shared state, so calls need no particular order.
 */
package us.zoom.contactscenter.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Comparator
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.max
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import zendarix.StringBuilderFactory
import zendarix.StringConcat

class ZmStringUtils {
    companion object {
        private val TAG = "ZmStringUtils"

        const val URL_PATTERN =
            "\\b((http|https|ftp):\\/\\/)?(www\\.)?[a-zA-Z0-9-]+(\\.[a-zA-Z]{2,})+(:\\d+)?(\\/[^\\s]*)?\\b"
        const val CONFERENCE_PHONE_PATTERN =
            "\\+*\\d{6,13}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?|\\(*\\d{3}\\)*[0-9-]{3,10}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?"
        /**
         * The first two alternatives repeat CONFERENCE_PHONE_PATTERN; the later alternatives
         * accept other digit groupings. Most of them use (?![\r\n])\s* so that a gap between
         * groups can't span a line break.
         */
        const val PHONE_PATTERN =
            "\\+*\\d{6,13}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?|\\(*\\d{3}\\)*[0-9-]{3,10}(,+)\\d{9,11}#((,+)\\d+?#(,+)\\d{6,11}#)?((,+)\\*\\d+#)?|\\+\\d{1,3}(?![\\r\\n])\\s*\\(?\\d{3}\\)?(?![\\r\\n])\\s*\\d{3}(?:(?![\\r\\n])\\s*|-)\\d{4}|\\(?\\d{3,4}\\)?(?![\\r\\n])\\s*\\d{3,4}(?:(?![\\r\\n])\\s*|-)\\d{4}|\\d{3,4}(?:(?![\\r\\n])\\s*|-)\\d{4}|(?<!\\d)(?:^0\\d{2,3}(?:(?![\\r\\n])\\s*|-)\\d{7,8})(?<!\\d)|\\+\\d{1,3}-\\d{8,}"
        const val EMAIL_PATTERN = "[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}"

        const val FORMAT_DEFAULT = 0
        const val FORMAT_TYPE_1 = 1 // xxx xxxx xxxx
        const val FORMAT_TYPE_2 = 2 // xxxx xxx xxxx

        const val TAIWAN_FLAG = "\uD83C\uDDF9\uD83C\uDDFC"
        const val TAIWAN_FLAG_CODE = "1f1f9-1f1fc"
        const val BALLOT_BOX = "☒"

        /**
         * Order matters: normalizePrefix returns on the first prefix that matches, while
         * lastIndexOfPrefix takes the greatest index over all three.
         */
        private val PREFIXES: List<String> =
            mutableListOf("http://", "https://", "www.")

        /**
         * Only the dot layout is checked: "a.b" passes, while "ab", ".a.b", "a.b." and "a..b"
         * fail, whatever the characters between the dots.
         */
        fun isValidDomain(domain: String): Boolean {
            if (TextUtils.isEmpty(domain)) {
                return false
            }
            val cleanDomain = domain.trim { it <= ' ' }
            return cleanDomain.contains(".") &&
                    !cleanDomain.startsWith(".") &&
                    !cleanDomain.endsWith(".") &&
                    !cleanDomain.contains("..")
        }

        fun isNullOrEmpty(str: CharSequence?): Boolean {
            return str.isNullOrEmpty()
        }

        fun isBlank(str: CharSequence?): Boolean {
            // trim here drops only chars up to U+0020 (space and control chars), so a string of
            // no-break spaces is not blank; null counts as blank.
            return str?.toString()?.trim { it <= ' ' }?.isEmpty() ?: true
        }

        fun isValidEmail(email: String?): Boolean {
            return email != null && "^[A-Za-z0-9!#\$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})\$".toRegex()
                .matches(
                    email
                )
        }

        @Throws(IllegalArgumentException::class)
        fun parseHex(str: String?): Long {
            // Null or empty input yields 0 rather than an exception.
            if (isNullOrEmptyString(str)) {
                return 0
            }
            var value: Long = 0
            try {
                // A leading "0x", "0X" or "#" is removed before the base-16 parse, so "#FF" gives
                // 255. Any parse failure, including a value beyond Long range, is swallowed and
                // leaves 0.
                value = str!!.replace("(^0[x|X])|(^#)".toRegex(), "").toLong(16)
            } catch (ignored: Exception) {
            }
            return value
        }

        fun isPositiveInt(input: String?): Boolean {
            val pattern = "^[1-9]\\d*$"
            if (input == null) return false
            // The regex rejects signs, leading zeros and "0" itself; digit strings beyond Int
            // range then fail toInt and return false, so "2147483648" is not positive here.
            if (!input.matches(pattern.toRegex())) return false
            try {
                val input1 = input.toInt()
                if (input1 > Int.MAX_VALUE) {
                    return false
                }
            } catch (e: NumberFormatException) {
                return false
            }
            return true
        }

        fun isTaiwanFlagCode(str: String?): Boolean {
            return equalsNullSafe(str, TAIWAN_FLAG_CODE)
        }

        /**
         * Both null counts as equal and exactly one null as unequal; only when both are set does
         * the case flag choose between exact and ignore-case comparison.
         */
        fun equalsNullSafe(str1: String?, str2: String?, isCaseSensitive: Boolean): Boolean {
            return if (str1 == null && str2 == null) {
                true
            } else if (str1 != null && str2 == null) {
                false
            } else if (str1 == null) {
                false
            } else if (isCaseSensitive) {
                str1 == str2
            } else {
                str1.equals(str2, ignoreCase = true)
            }
        }

        fun isLatin1(s: String): Boolean {
            for (ch in s.toCharArray()) {
                // Each UTF-16 unit is checked against 255, so any char from U+0100 up fails; an
                // empty string passes.
                if (ch.toInt() > 255) {
                    return false
                }
            }
            return true
        }

        fun parseKeyValueMap(str: String?): Map<String, String>? {
            if (str == null) {
                return null
            }
            val result: MutableMap<String, String> = HashMap()
            // Pairs are split on ";" with any whitespace around it, then on "=". An entry without
            // exactly one "=" is dropped, so "a=1; b; c=x=y" gives only a=1, and a repeated key
            // keeps its last value.
            for (kv in str.split("\\s*;\\s*".toRegex()).toTypedArray()) {
                val keyValue = kv.split("=".toRegex()).toTypedArray()
                if (keyValue.size == 2) {
                    result[keyValue[0]] = keyValue[1]
                }
            }
            return result
        }

        fun stripEmptyLines(message: String?): String {
            if (isNullOrEmptyString(message)) {
                return ""
            }
            // In multiline mode the first alternative removes each whitespace-only line together
            // with its line break; the second removes the last line break in the text together
            // with any whitespace after it.
            val replaced = "(?m)^\\s*\\r?\\n|\\r?\\n\\s*(?!.*\\r?\\n)".toRegex().replace(
                message!!, ""
            )

            return nullToEmptyValue(replaced)
        }

        fun equalsIfNotEmpty(str1: String, str2: String): Boolean {
            val str1IsNullOrEmpty = isNullOrEmptyString(str1)
            val str2IsNullOrEmpty = isNullOrEmptyString(str2)

            // Two empty strings count as unequal, unlike equalsNullSafe.
            if (!str1IsNullOrEmpty && !str2IsNullOrEmpty) {
                return str1 == str2
            }
            return false
        }

        fun isNullOrEmptyString(str: String?): Boolean {
            return str.isNullOrEmpty()
        }

        fun equalsNullSafe(str1: String?, str2: String?): Boolean {
            return if (str1 == null && str2 == null) {
                true
            } else if (str1 != null && str2 == null) {
                false
            } else if (str1 == null) {
                false
            } else {
                str1 == str2
            }
        }

        fun endsWithMultiByteChar(str: String?): Boolean {
            // Needs a non-empty string. Only the last UTF-16 unit is checked, so a trailing
            // surrogate half, as at the end of an emoji, is encoded as a single replacement byte
            // and reads as not multi-byte.
            val lastStr = str!!.substring(str.length - 1)
            return hasMultiByteChars(lastStr)
        }

        fun isBlankString(str: String?): Boolean {
            return str?.trim { it <= ' ' }?.isEmpty() ?: true
        }

        fun extractUrls(src: CharSequence?): List<String>? {
            if (src == null) {
                return null
            }
            val result: MutableList<String> = ArrayList()
            val urlPattern: Pattern = Pattern.compile(
                "\\b(https?://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
                Pattern.CASE_INSENSITIVE
            )
            val matcher: Matcher = urlPattern.matcher(src)
            while (matcher.find()) {
                val url = matcher.group()
                result.add(url)
            }
            return result
        }

        fun replaceTaiwanFlag(source: String?): String {
            // Null or empty input yields "", and each flag sequence becomes the ballot box char.
            return if (!isNullOrEmptyString(source)) source!!.replace(TAIWAN_FLAG, BALLOT_BOX) else ""
        }

        fun isInteger(value: String?): Boolean {
            if (value != null) {
                try {
                    // toInt accepts a leading "+" or "-", so "+5" and "-5" pass, while values
                    // beyond Int range and blank strings fail.
                    value.toInt()
                    return true
                } catch (ignored: NumberFormatException) {
                }
            }
            return false
        }

        fun startsWithMultiByte(str: String?): Boolean {
            // Needs a non-empty string; like endsWithMultiByteChar it tests a single UTF-16 unit.
            val firstStr = str!!.substring(0, 1)
            return hasMultiByteChars(firstStr)
        }

        fun formatPhoneNumber(confNumber: String?): String? {
            return formatPhoneNumber(confNumber, FORMAT_DEFAULT)
        }

        fun isDecimalNumber(input: String?): Boolean {
            return if (input == null) {
                // An optional minus, digits, and an optional fraction with digits after the dot:
                // "-1.5" passes, while "1.", ".5" and "+1" fail.
                false
            } else input.matches("^-?\\d+(\\.\\d+)?$".toRegex())
        }

        fun normalizePrefix(source: String?): String {
            if (isNullOrEmptyString(source)) {
                return ""
            }
            if (source != null) {
                for (prefix in PREFIXES) {
                    if (source.lowercase(Locale.getDefault())
                            .startsWith(prefix)
                    ) {
                        val builder = StringBuilderFactory.create(prefix)
                        val last = source.substring(prefix.length)
                        return builder.append(last).toString()
                    }
                }
            }
            return source!!
        }

        fun parseFirstInt(str: String?): Int {
            if (isNullOrEmptyString(str)) {
                return -1
            }
            var retVal = -1
            // The first run of digits is used and any sign is ignored: "ab-42c7" gives 42. A run
            // too long for Int fails toInt and leaves -1, the same result as when no digits are
            // found.
            val pattern: Pattern = Pattern.compile("[0-9]+")
            val matcher: Matcher = pattern.matcher(str)
            if (!matcher.find()) {
                return retVal
            }
            try {
                retVal = matcher.group().toInt()
            } catch (ignored: Exception) {
            }
            return retVal
        }

        fun bytesToString(data: ByteArray?): Any {
            // Null input throws at the !! rather than returning a value.
            return String(data!!, charset)
        }

        fun formatPhoneNumber(confNumber: String?, formatType: Int): String? {
            return formatPhoneNumber(confNumber, ' ', formatType)
        }

        fun findTaiwanFlags(source: CharSequence?): List<HighlightPos>? {
            if (TextUtils.isEmpty(source)) return null
            val flags: MutableList<HighlightPos> = ArrayList()
            val length = source!!.length
            var i = 0
            try {
                while (i < length) {
                    // The loop steps one char at a time except after a hit, so it may land on a
                    // low surrogate; codePointAt then returns that lone unit, its charCount is 1,
                    // and it is skipped.
                    val codePoint = Character.codePointAt(source, i)
                    val charCount = Character.charCount(codePoint)
                    // A flag needs a supplementary code point at i plus a second one at i + 2, so
                    // four chars must remain.
                    if (charCount == 2 && codePoint > 0 && i + 4 <= length) {
                        val secondPoint = Character.codePointAt(source, i + 2)
                        val secondCharCount = Character.charCount(secondPoint)
                        val flag = StringBuffer()
                            .append(Integer.toHexString(codePoint))
                        if (secondCharCount == 2 && secondPoint != 0) {
                            flag.append("-").append(Integer.toHexString(secondPoint))

                            if (ZmStringUtils.isTaiwanFlagCode(flag.toString())) {
                                // The hit covers chars i to i + 4 (end exclusive), and the scan
                                // resumes after it so the second code point is not tested again.
                                flags.add(HighlightPos(i, i + 4))
                                i += 4
                                continue
                            }
                        }
                    }
                    i++
                }
            } catch (ignored: Exception) {
            }
            return flags
        }

        fun linkify(text: CharSequence?): CharSequence? {
            // Without an application object there are no resources to read the link color from, so
            // the text comes back unchanged.
            val application = ZoomCCInterface.application ?: return text
            if (TextUtils.isEmpty(text)) {
                return text
            }
            // Matching runs on a lowercased copy, and its indices are then applied to the original
            // text; locale lowercasing can change the length, which the bounds checks below allow
            // for.
            val lowerText = text.toString().lowercase(Locale.getDefault())
            val spanRanges = java.util.ArrayList<HighlightPos>()
            val urlPattern =
                Pattern.compile(URL_PATTERN)
            val urlMatcher = urlPattern.matcher(lowerText)
            while (urlMatcher.find()) {
                val startIndex = urlMatcher.start()
                val endIndex = urlMatcher.end()
                var isInsideAnotherSpan = false
                for (spanRange in spanRanges) {
                    // A URL match is dropped only if it lies fully inside an earlier URL range; a
                    // match that only partly overlaps is kept.
                    if (startIndex >= spanRange.start && endIndex <= spanRange.end) {
                        isInsideAnotherSpan = true
                        break
                    }
                }
                if (!isInsideAnotherSpan) {
                    spanRanges.add(HighlightPos(startIndex, endIndex))
                }
            }

            // numbers and e-mails lying inside a URL range are not linked again
            val phonePattern = Pattern.compile(PHONE_PATTERN)
            val phoneMather = phonePattern.matcher(lowerText)
            // flag is true when at least one URL range exists, so the containment scan is skipped
            // when there are none.
            val flag = spanRanges.isNotEmpty()
            val numSpanRanges: MutableList<HighlightPos> = java.util.ArrayList()
            while (phoneMather.find()) {
                val startIndex = phoneMather.start()
                val endIndex = phoneMather.end()
                var isInsideAnotherSpan = false
                if (flag) {
                    for (spanRange in spanRanges) {
                        // Phones and e-mails are tested only against URL ranges, never against
                        // each other, so a phone match inside an e-mail can get spans from both
                        // passes.
                        if (startIndex >= spanRange.start && endIndex <= spanRange.end) {
                            isInsideAnotherSpan = true
                            break
                        }
                    }
                }
                if (!isInsideAnotherSpan) {
                    numSpanRanges.add(HighlightPos(startIndex, endIndex))
                }
            }
            val emailPattern = Pattern.compile(EMAIL_PATTERN)
            val emailMatcher = emailPattern.matcher(lowerText)
            val emailSpanRanges: MutableList<HighlightPos> = java.util.ArrayList()
            while (emailMatcher.find()) {
                val startIndex = emailMatcher.start()
                val endIndex = emailMatcher.end()
                var isInsideAnotherSpan = false
                if (flag) {
                    for (spanRange in spanRanges) {
                        if (startIndex >= spanRange.start && endIndex <= spanRange.end) {
                            isInsideAnotherSpan = true
                            break
                        }
                    }
                }
                if (!isInsideAnotherSpan) {
                    emailSpanRanges.add(HighlightPos(startIndex, endIndex))
                }
            }
            val textString = text.toString()
            val spannableString = SpannableStringBuilder(text)

            val linkColor = application.resources.getColor(R.color.zm_v2_txt_action)
            for (highlight in spanRanges) {
                // Empty ranges and ranges running past the original text are skipped. Each kept
                // range gets a click span and a ForegroundColorSpan with the same color, both
                // exclusive at both ends so text typed at the edges stays plain.
                if (highlight.start < highlight.end && highlight.end <= textString.length) {
                    val url = textString.substring(highlight.start, highlight.end)
                    spannableString.setSpan(
                        HttpsURLSpan(url),
                        highlight.start,
                        highlight.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(linkColor),
                        highlight.start,
                        highlight.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            for (range in numSpanRanges) {
                if (range.start < range.end && range.end <= textString.length) {
                    val numSpan = textString.substring(range.start, range.end)
                    spannableString.setSpan(
                        PhoneNumberSpan(numSpan),
                        range.start,
                        range.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(linkColor),
                        range.start,
                        range.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            for (range in emailSpanRanges) {
                if (range.start < range.end && range.end <= textString.length) {
                    val numSpan = textString.substring(range.start, range.end)
                    spannableString.setSpan(
                        EmailSpan(numSpan),
                        range.start,
                        range.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(linkColor),
                        range.start,
                        range.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannableString
        }

        val charset: Charset
            get() {
                // Both branches give UTF-8; the flag only selects how the Charset object is
                // obtained.
                return if (ProtectedCharsets.utf8Enabled) {
                    StandardCharsets.UTF_8
                } else {
                    Charset.forName("UTF-8")
                }
            }

        fun formatPhoneNumber(confNumber: String?, sectionChar: Char): String? {
            return formatPhoneNumber(confNumber, sectionChar, FORMAT_DEFAULT)
        }

        fun formatPhoneNumber(
            confNumber: String?,
            sectionChar: Char,
            formatType: Int
        ): String? {
            val number = StringBuilder(confNumber)
            // Strings shorter than 9 chars are returned as given, without separators.
            if (number.length < 9) {
                return confNumber
            }
            when (formatType) {
                FORMAT_DEFAULT -> {
                    if (number.length <= 10) {
                        // The higher index is inserted first so the lower insert doesn't shift it.
                        // With default format, "123456789" becomes "123456 789" and then "123 456
                        // 789"; with 11 chars, "12345678901" becomes "123 4567 8901", and
                        // FORMAT_TYPE_2 gives "1234 567 8901".
                        number.insert(6, sectionChar)
                        number.insert(3, sectionChar)
                    } else {
                        number.insert(7, sectionChar)
                        number.insert(3, sectionChar)
                    }
                }

                FORMAT_TYPE_1 -> {
                    number.insert(7, sectionChar)
                    number.insert(3, sectionChar)
                }

                FORMAT_TYPE_2 -> {
                    number.insert(7, sectionChar)
                    number.insert(4, sectionChar)
                }

                else -> if (number.length <= 10) {
                    number.insert(6, sectionChar)
                    number.insert(3, sectionChar)
                } else {
                    number.insert(7, sectionChar)
                    number.insert(3, sectionChar)
                }
            }
            return number.toString()
        }


        fun normalizeLineSeparators(source: CharSequence?): CharSequence? {
            if (source == null) {
                return null
            }
            val searchNL = '\u2028'
            val searchCR = '\r'

            val buffer = SpannableStringBuilder(source)
            val length = source.length
            for (i in 0 until length) {
                val currentChar = source[i]
                // Each replacement swaps one char for one, so indices in source and buffer stay
                // aligned and spans are kept.
                if (currentChar == searchNL) {
                    buffer.replace(i, i + 1, "\n")
                } else if (currentChar == searchCR) {
                    // A CR directly followed by LF is kept so that CRLF stays one break; a lone
                    // CR, including a final one, becomes "\n", as does U+2028.
                    if (i != source.length - 1 && source[i + 1] == '\n') {
                        continue
                    }
                    buffer.replace(i, i + 1, "\n")
                }
            }
            return buffer
        }


        fun hasNewline(str: CharSequence?): Boolean {
            // falls back to explicit line breaks when \R is not supported
            val ptn = try {
                // The pattern needs at least one char after the break, so "abc\n" gives false and
                // "abc\nd" gives true.
                Pattern.compile(".*(?:\\R).+")
            } catch (ex: Exception) {
                Pattern.compile(".*(?:\\r\\n|\\r|\\n).+")
            }

            val m = ptn.matcher(str)
            return m.find()
        }

        fun maskEmail(email: String): String {
            return if (email.length > 2 && isValidEmail(email)) {
                val first = email.substring(0, 2)
                "$first**@**"
            } else {
                ""
            }
        }

        fun lastIndexOfPrefix(original: String?): Int {
            if (TextUtils.isEmpty(original)) {
                return -1
            }
            var index = -1
            for (prefix in PREFIXES) {
                val newIdx = original!!.lastIndexOf(prefix)
                if (newIdx != -1) {
                    index = if (index >= 0) max(newIdx, index) else newIdx
                }
            }
            return index
        }

        fun charCountWithinBytes(source: String, pos: Int): Int {
            return if (isNullOrEmptyString(source) || pos == 0) {
                0
            } else try {
                val origin = source.toByteArray(charset)
                // pos is a byte count in the encoded form; if pos exceeds the encoded length or is
                // negative, the copy or allocation throws and 0 is returned.
                val cutBytes = ByteArray(pos)
                System.arraycopy(origin, 0, cutBytes, 0, cutBytes.size)
                // A multi-byte char cut by the limit is malformed at the end of input and dropped:
                // "aé" encodes to 3 bytes, and pos 2 keeps "a" plus half of "é", so the result is
                // 1.
                charset.newDecoder().onMalformedInput(CodingErrorAction.IGNORE)
                    .decode(ByteBuffer.wrap(cutBytes)).length
            } catch (e: Exception) {
                0
            }
        }

        fun formatPhoneNumber(confNumber: Long): String? {
            return formatPhoneNumber(confNumber, FORMAT_DEFAULT)
        }

        fun formatPhoneNumber(confNumber: Long, formatType: Int): String? {
            return formatPhoneNumber(confNumber, ' ', formatType)
        }

        fun formatPhoneNumber(confNumber: Long, sectionChar: Char): String? {
            return formatPhoneNumber(confNumber, sectionChar, FORMAT_DEFAULT)
        }

        fun formatPhoneNumber(
            confNumber: Long,
            sectionChar: Char,
            formatType: Int
        ): String? {
            // The number is converted with toString, so leading zeros are gone and a minus sign
            // counts toward the length checks.
            return formatPhoneNumber(confNumber.toString(), sectionChar, formatType)
        }

        fun ellipsize(str: String?, maxLength: Int): String? {
            var str = str
            if (str != null && str.length > maxLength) {
                // The result is maxLength - 1 chars long: "abcdefghij" with maxLength 8 gives
                // "abcd...". A maxLength below 4 makes substring throw.
                str = StringConcat.concat(
                    str.substring(0, maxLength - 4),
                    "..."
                )
            }
            return str
        }

        fun ellipsize(str: String, maxWidth: Int, paint: TextPaint): String {
            var str = str
            // Each round cuts four chars and appends "...", a net loss of one char per round once
            // the dots are present. The loop stops at 3 chars or fewer even if the text is still
            // too wide.
            while (paint.measureText(str) > maxWidth) {
                if (str.length <= 3) {
                    break
                }
                str = StringConcat.concat(
                    str.substring(0, str.length - 4),
                    "..."
                )
            }
            return str
        }

        fun hasMultiByteChars(str: String?): Boolean {
            if (str == null) return false
            val chars = str.length
            val bytes = str.toByteArray(charset)
            // In UTF-8 every char above U+007F needs more than one byte, so "é" (1 char, 2 bytes)
            // gives true and pure ASCII gives false.
            return chars != bytes.size
        }

        fun joinNames(firstName: String?, lastName: String?): String {
            return joinNames(firstName, lastName, null)
        }

        fun joinNames(
            firstName: String?, lastName: String?,
            regionCode: String?
        ): String {
            val first = (firstName ?: "").trim { it <= ' ' }
            val last = (lastName ?: "").trim { it <= ' ' }
            if (last.isEmpty()) return first
            if (first.isEmpty()) return last
            // For region "CN" (any case) with multi-byte text, the last name comes first, and
            // without a space when the raw last name ends or the raw first name starts with a
            // multi-byte char: "明" and "王" give "王明". Other regions give "first last".
            return if (Locale.CHINA.country.equals(regionCode, ignoreCase = true)) {
                if (hasMultiByteChars(first) || hasMultiByteChars(last)) {
                    if (endsWithMultiByteChar(lastName) || startsWithMultiByte(firstName)) {
                        StringConcat.concat(
                            last,
                            first
                        )
                    } else {
                        "$last $first"
                    }
                } else {
                    "$first $last"
                }
            } else {
                "$first $last"
            }
        }

        fun nullToEmpty(str: String?): String {
            return if (str != null) str else ""
        }

        fun nullToEmptyValue(str: String?): String {
            return if (str == null) "" else str
        }

        @Throws(IllegalArgumentException::class)
        fun parseIntValue(str: String?): Int {
            // Only the low 32 bits of the hex value are kept: "FFFFFFFF" parses to 4294967295 and
            // becomes -1.
            return parseHex(str).toInt()
        }

        fun truncateWithSuffix(name: String?, suffix: String, length: Int): String {
            if (isNullOrEmptyString(name)) {
                return ""
            }
            var cutName: String = name!!
            if (name.length > length) {
                // The suffix is added after cutting, so "abcdef" with suffix "…" and length 3
                // gives "abc…", which is longer than length.
                cutName = StringBuilder(name.substring(0, length)).append(suffix).toString()
            }
            return cutName
        }

        /**
         * 对Spanned中的spans排序
         *
         * @param spanned 富文本的Spanned对象
         * @param type    span的类型
         * @return spanned中指定类型的spans
         */
        fun <T> getSortedSpans(spanned: Spanned?, type: Class<T>?): Array<T>? {
            if (spanned == null || type == null) {
                return null
            }
            val result = spanned.getSpans(0, spanned.length, type)
            // Spans are ordered by start offset; Arrays.sort on objects is stable, so spans with
            // the same start keep the order getSpans gave them.
            Arrays.sort(result, SpanComparator(spanned))
            return result
        }

        /**
         * 对Spanned的span进行比较的类
         */
        class SpanComparator<T>(@JvmField val mSpanned: Spanned?) :
            Comparator<T> {
            override fun compare(o1: T?, o2: T?): Int {
                if (mSpanned == null) {
                    return 0
                }
                if (o1 == null && o2 == null) {
                    return 0
                }
                if (o1 == null) {
                    return -1
                }
                return if (o2 == null) {
                    // Starts are subtracted; both are offsets inside the same text and small, so
                    // the difference can't overflow.
                    1
                } else mSpanned.getSpanStart(o1) - mSpanned.getSpanStart(o2)
            }
        }

        /**
         * 格式化文本
         * 根据Context得到字符串资源，将其中的 %s、%1$s 等占位符依次替换为参数，
         * 占位符个数与参数个数不一致时返回空串。
         *
         * @return 格式化之后的字符串
         */
        fun formatResource(
            context: Context,
            resId: Int,
            vararg sequences: CharSequence?
        ): CharSequence {
            if (sequences.size == 0) {
                return ""
            }
            val `in` = context.getText(resId)
            if (isNullOrEmpty(`in`)) {
                return ""
            }
            val ps: MutableList<String> = ArrayList()
            val pattern = Pattern.compile("(%([1-9][0-9]?\\$)?s)") // 查找 %s | %1$s | %2$s ...
            val matcher = pattern.matcher(`in`)
            while (matcher.find()) {
                // This pattern always has two groups, so every match is collected, in the order it
                // appears in the text.
                if (matcher.groupCount() > 1) {
                    val group = matcher.group(1)
                    ps.add(group)
                }
            }
            if (ps.size != sequences.size) {
                return "" // 格式化的参数个数与提供的不相等。
            }
            val ss = arrayOfNulls<CharSequence>(sequences.size)
            for (i in sequences.indices) {
                ss[i] = sequences[i] ?: ""
            }
            // Placeholders are paired with arguments by position of appearance, not by their
            // numbers: "%2$s of %1$s" with "a" and "b" gives "a of b". Null arguments become "".
            return TextUtils.replace(`in`, ps.toTypedArray(), ss)
        }

        /**
         * 加粗文本
         */
        fun boldText(sequence: CharSequence?): CharSequence? {
            if (sequence == null) return null
            val spannable = SpannableString(sequence)
            // The bold span covers the whole text and is exclusive at both ends.
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, sequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

        /**
         * 把字符串数组连接起来，纯数字的部分后面加分隔符。
         */
        fun joinDigitSeparated(s: Array<String?>?, separator: String): String {
            if (s == null) {
                return ""
            }
            val count = s.size - 1
            val bob = StringBuilder()
            if (count == -1) {
                return ""
            }
            var i = 0
            while (true) {
                bob.append(s[i])
                if (i == count) break
                // The separator goes only after elements that are all digits, never after the last
                // one: ["12","ab","34","cd"] with "-" gives "12-ab34-cd".
                if (TextUtils.isDigitsOnly(s[i])) {
                    bob.append(separator)
                }
                ++i
            }
            return bob.toString()
        }


        /**
         * 把字符串数组倒序排列。
         */
        fun reverseArray(src: Array<String?>?): Array<String?>? {
            if (src == null) {
                return null
            }
            val result = arrayOfNulls<String>(src.size)
            for (i in src.indices) {
                // A new array is filled from the end of src, so src itself is left unchanged.
                result[i] = src[src.size - i - 1]
            }
            return result
        }


        /**
         * 把CharArray数据进行编码，之后清空原数组。
         */
        fun encodeChars(source: CharArray): ByteArray {
            val inBuffer = CharBuffer.wrap(source)
            val charset = charset
            val outBuffer = charset.encode(inBuffer)
            // Only the bytes between position and limit are copied, because the encoder's backing
            // array can be larger than its content.
            val bytes = Arrays.copyOfRange(outBuffer.array(), outBuffer.position(), outBuffer.limit())
            // The chars are zeroed after encoding, so the caller's array no longer holds the text.
            Arrays.fill(source, 0.toChar())
            return bytes
        }

        fun <T> joinList(list: List<T>, seperator: String): String {
            if (CollectionUtils.isEmpty(list)) {
                return ""
            }
            val builder = StringBuilder()
            var isFirst = true
            for (item in list) {
                // A separator follows every item and is removed once at the end: [1, 2, 3] with
                // "," gives "1,2,3".
                builder.append(item).append(seperator)
                isFirst = false
            }
            return if (!isFirst) builder.substring(0, builder.length - seperator.length) else ""
        }

        fun joinCharSequences(delimiter: CharSequence, tokens: Iterable<CharSequence>): CharSequence {
            val it = tokens.iterator()
            if (!it.hasNext()) {
                return ""
            }
            // A SpannableStringBuilder keeps any spans carried by the tokens; the delimiter goes
            // only between tokens, and an empty iterable gives "".
            val sb = SpannableStringBuilder()
            sb.append(it.next())
            while (it.hasNext()) {
                sb.append(delimiter)
                sb.append(it.next())
            }
            return sb
        }
    }
}
