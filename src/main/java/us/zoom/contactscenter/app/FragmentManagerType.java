package us.zoom.contactscenter.app;

/**
 * Types of FragmentManager we use.
 */
public @interface FragmentManagerType {
    /**
     * Fields of an annotation type are implicitly public static final, so these behave as plain
     * int constants.
     */
    int PARENT = 1;
    int CHILD = 2;
}
