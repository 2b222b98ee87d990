/*
 * Regex replace callback that ignores each match and returns one fixed replacement string.
 */
package us.zoom.contactscenter.data

import kotlin.text.MatchResult

internal class PlaceholderReplacer(private val replacement: String) :
    (MatchResult) -> CharSequence {

    override fun invoke(match: MatchResult): CharSequence {
        return replacement
    }
}
