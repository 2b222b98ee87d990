/*
 * Builds coded items from a kind constant. The item code is worked out from the kind by
 * codeForKind, so callers pass only text, kind and an optional bold flag.
 */
package items;

public class KindItem extends CodedItem {

    /**
     * KIND_UNMAPPED has no case in codeForKind, so it gets code -1, as does any int other than 0,
     * 2, 3, 4 and 5.
     */
    public static final int KIND_FLOAT = 2,
            KIND_UNMAPPED = 1,
            KIND_SHORT = 4,
            KIND_SUPER = 3,
            KIND_FINAL = 0,
            KIND_THROW = 5;

    public KindItem(String test, int style) {
        this(test, style, false);
    }

    // Maps a kind to the matching item code; kinds without one give -1.
    public static int codeForKind(int style) {
        switch (style) {
            case KIND_FINAL:
                return FINAL_CODE;
            case KIND_FLOAT:
                return FLOAT_CODE;
            case KIND_SUPER:
                return SUPER_CODE;
            case KIND_SHORT:
                return SHORT_CODE;
            case KIND_THROW:
                return THROW_CODE;
            default:
                return -1;
        }
    }
    public KindItem(String test, int style, boolean bold) {
        // The code is worked out from style before the superclass runs, so kind and code always
        // come from the same argument.
        super(style, test, bold, codeForKind(style));
    }
}
