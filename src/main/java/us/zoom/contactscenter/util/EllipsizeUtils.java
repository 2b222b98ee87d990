/*
 * Fits a list of names into a pixel width as "a, b, +N", where N counts the names left out,
 * measuring each attempt with the given Paint. ellipsizeList grows the prefix one element at a
 * time and keeps the last label that fits. When a whole element does not fit, buildCandidates
 * supplies truncated versions of it ending in "…", shortest first, and the first one that is too
 * wide ends the search. An optional format string with one "%s" wraps every label.
 */
package us.zoom.contactscenter.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

import zendarix.StringBuilderFactory;
import zendarix.StringConcat;

public class EllipsizeUtils {

    /**
     * Builds the longest "a, b, c+N" label that fits into maxWidth.
     */
    public static String ellipsizeList(final List<String> elements,
                                       int maxWidth,
                                       Paint textPaint,
                                       int step,
                                       final String format) {
        if (elements.isEmpty()) {
            return "";
        }

        // replaceStr is the format with its first "%s" removed; for example "(%s)" gives "()", so
        // the fallback label below becomes "()+3" for three elements.
        String replaceStr = "";
        if (format != null && !TextUtils.isEmpty(format)) {
            replaceStr = format.replaceFirst("%s","");
        }
        String label = "";
        // step is the total shown after "+" and is raised to at least the list size; with 3
        // elements and step 5, the full list renders as "a, b, c, +2".
        if (step < elements.size()) {
            step = elements.size();
        }
        label = replaceStr + "+" + step;
        String lastString = "";
        for (int prefixCount = 0; prefixCount < elements.size(); prefixCount++) {
            String curString;
            // Example with [Alice, Bob, Carol] and step 3: the passes build "Alice, +2", then
            // "Alice, Bob, +1", then "Alice, Bob, Carol" with no count because curStep is 0.
            int curStep = step - prefixCount - 1;
            String curPrefix = StringConcat.concat(lastString, ((prefixCount < step - 1) ? (elements.get(prefixCount) + ", ") : elements.get(prefixCount)));
            if (curStep > 0) {
                curString = curPrefix + "+" + curStep;
            } else {
                curString = curPrefix;
            }
            if (format != null && !TextUtils.isEmpty(format)) {
                // quoteReplacement keeps "$" or "\" inside names from being read as group
                // references by replaceFirst.
                curString = format.replaceFirst("%s", Matcher.quoteReplacement(curString));
            }
            if (textPaint.measureText(curString) <= maxWidth) {
                label = curString;
            } else {
                List<String> proposed = buildCandidates(elements.get(prefixCount), lastString, curStep, format);
                if (proposed != null) {
                    for (String p : proposed) {
                        if (textPaint.measureText(p) <= maxWidth) {
                            label = p;
                        } else {
                            // Candidates grow in length, so once one is too wide, no longer one
                            // can fit.
                            return label;
                        }
                    }
                }
            }
            // The untruncated element is carried forward even after a truncated candidate was
            // accepted, so later passes measure the full prefix.
            lastString = curPrefix;
        }

        return label;
    }

    /**
     * Builds the labels with s cut after each possible length and ending in an ellipsis.
     */
    public static List<String> buildCandidates(final String s, final String lastString, final int step, final String format) {
        List<String> candidates = null;
        // Returns null on empty input; n stops at length - 2, so "Carol" yields "C…", "Ca…",
        // "Car…", and strings of two characters or fewer yield an empty list.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        LinkedList<String> proposed = new LinkedList<>();

        for (int n = 1; n < s.length() - 1; n++) {
            String candidate = StringBuilderFactory.create(lastString).append(s.subSequence(0, n).toString()).append("\u2026").toString();
            if (step > 0) {
                candidate = StringConcat.concat(candidate, ", ");
            }
            if (step > 0) {
                candidate += "+" + step;
            }

            if (format != null && !TextUtils.isEmpty(format)) {
                candidate = format.replaceFirst("%s", Matcher.quoteReplacement(candidate));
            }

            proposed.add(candidate);
        }
        candidates = proposed;

        return candidates;
    }
}
