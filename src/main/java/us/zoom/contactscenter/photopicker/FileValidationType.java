/*
 * Int codes for file validation results, from INVALID (0) to EXT_NOT_SUPPORT (6); with SOURCE
 * retention the annotation is kept only in source.
 */
package us.zoom.contactscenter.photopicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileValidationType {
    int INVALID = 0;
    int VALID = 1;
    int NOT_SUPPORT = 2;
    int OVERSIZE = 3;
    int GIF_OVERSIZE = 4;
    int EXT_OVERSIZE = 5;
    int EXT_NOT_SUPPORT = 6;
}
