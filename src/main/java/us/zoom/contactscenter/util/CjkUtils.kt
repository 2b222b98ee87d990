package us.zoom.contactscenter.util

/**
 * Tells Chinese, Japanese and Korean writing from other scripts, e.g. for name initials.
 */
class CjkUtils {
    companion object {
        private val CJK_SCRIPTS = setOf(
            Character.UnicodeScript.HAN,
            Character.UnicodeScript.HIRAGANA,
            Character.UnicodeScript.KATAKANA,
            Character.UnicodeScript.HANGUL
        )

        /**
         * True when the text is not empty and every character of it is CJK.
         */
        fun isCjkCharacter(text: String?): Boolean {
            return !text.isNullOrEmpty() && text.codePoints().allMatch { CJK_SCRIPTS.contains(Character.UnicodeScript.of(it)) }
        }
    }
}
