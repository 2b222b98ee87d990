package calvonor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ixlarex.RichTextToggle;

import host.RichTextHost;

/**
 * A toolbar entry that builds its view and actions, follows selection changes, and knows its host.
 */
public abstract interface ToolItem {
    RichTextToggle<?> createAction();

    View createView(Context paramContext);

    void onSelectionChanged(int paramInt1, int paramInt2);

    void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

    void setHost(RichTextHost paramRichTextHost);

    RichTextHost getHost();

    /**
     * May return null, as AbstractToolItem does.
     */
    RichTextToggle<?> createSecondaryAction();
}
