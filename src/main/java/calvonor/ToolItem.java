/*
 * Contract for a toolbar entry bound to a RichTextHost. It builds its view and toggle actions,
 * reacts to selection changes and activity results, and exposes its host.
 */
package calvonor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ixlarex.RichTextToggle;

import host.RichTextHost;

public abstract interface ToolItem {
    RichTextToggle<?> createAction();

    View createView(Context context);

    void onSelectionChanged(int selStart, int selEnd);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setHost(RichTextHost host);

    RichTextHost getHost();

    RichTextToggle<?> createSecondaryAction();
}
