/*
 * One method turns a full name into its abbreviation, with the locale passed in.
 */
package names;

import java.util.Locale;

/**
 * Makes the short form of a person's name that an avatar shows.
 */
public interface NameAbbrGenerator {
    String getNameAbbreviation(String fullName, Locale locale);
}
