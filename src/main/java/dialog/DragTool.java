/*
 * Adds four boolean state queries and four no-argument callbacks to the ToolHost contract.
 */
package dialog;

import torbevan.ToolHost;

public interface DragTool extends ToolHost {
    boolean isCollapsed();

    boolean isExpanded();

    boolean isLocked();

    boolean isPinned();

    void onAttached();

    void onDetached();

    void onHidden();

    void reset();
}
