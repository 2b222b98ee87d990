package preference;

/**
 * The helper PreferenceProvider uses for foldable devices. It has the static API of
 * DefaultPreferenceHelper and keeps its values in the same named stores.
 */
public class FoldablePreferenceHelper extends DefaultPreferenceHelper {
}
