/*
 * Builds an uppercase abbreviation from a full name. Two leading CJK words give two initials;
 * otherwise the first word's initial is used.
 */
package us.zoom.contactscenter.im.view.avatar;

import zendarix.StringConcat;

import names.NameAbbrGenerator;

import java.util.Locale;

import us.zoom.contactscenter.util.CjkUtils;
import us.zoom.contactscenter.util.LocaleUtils;

public class DefaultNameAbbrGenerator implements NameAbbrGenerator {
    @Override
    public String getNameAbbreviation(String fullName, Locale locale) {
        if (fullName == null) {

            // A null name yields an empty abbreviation, not an exception.
            return "";
        }
        String firstNameAbbr = "";
        String lastNameAbbr = "";
        String nameAbbr = "";
        // Splits on single whitespace characters, so runs of spaces leave empty pieces, which the
        // length checks below guard against.
        String[] namePieces = fullName.split("\\s");
        if (namePieces.length >= 2) {
            //has at least two words
            CjkUtils.Companion companion = CjkUtils.Companion;
            // Both of the first two pieces must pass the CJK test. For example, "Ann Lee" falls to
            // the else branch and gives "A".
            if (companion.isCjkCharacter(namePieces[0]) && companion.isCjkCharacter(namePieces[1])) {
                if (namePieces[0].length() > 0) {
                    firstNameAbbr = namePieces[0].substring(0, 1);
                }
                if (namePieces[1].length() > 0) {
                    lastNameAbbr = namePieces[1].substring(0, 1);
                }
                nameAbbr = StringConcat.concat(firstNameAbbr, lastNameAbbr);
            } else {
                //get the first word initial
                if (namePieces[0].length() > 0) {
                    nameAbbr = namePieces[0].substring(0, 1);
                }
            }
        } else {
            // With no whitespace the whole name is one word, and an empty name gives "".
            if (fullName.length() != 0) {
                nameAbbr = fullName.substring(0, 1);
            }
        }
        // Uppercases with LocaleUtils' current locale, not the locale argument.
        return nameAbbr.toUpperCase(LocaleUtils.getCurrentLocale());
    }
}
