package taltedor;

public interface LinkInfo {

    // Link target, or null when there is none.
    default String getUrl(){
        return null;
    }

    /**
     * Flags and a type describing how a link behaves.
     */
    boolean isClickable();
    boolean isEditable();
    boolean isHighlightedFlag();
    int getLinkType();
}
