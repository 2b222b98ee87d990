/*
 * Immutable value holder: all four fields are final and set once in the constructor. code is meant
 * to hold one of the five constants 0 to 4, which the class itself never checks.
 */
package items;

/**
 * A text item with a display style, a bold flag and a code; each code stands for one kind.
 */
public class CodedItem {
    public static final int FINAL_CODE = 0,
            FLOAT_CODE = 1,
            SUPER_CODE = 2,
            SHORT_CODE = 3,
            THROW_CODE = 4;

    public final int style;
    public final String text;
    public final boolean bold;
    public final int code;

    public CodedItem(int style, String text, boolean bold, int code) {
        this.style = style;
        this.text = text;
        this.bold = bold;
        this.code = code;
    }
}
