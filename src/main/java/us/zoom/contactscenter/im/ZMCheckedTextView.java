/*
 * A checked text view that keeps its accessibility content description in step with its checked
 * state and speaks changes aloud to screen readers.
 */
package us.zoom.contactscenter.im;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.AccessibilityUtils;

public class ZMCheckedTextView extends CheckedTextView {
    public ZMCheckedTextView(Context context) {
        super(context);
    }

    public ZMCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        Context context = getContext();
        if(context != null) {
            setContentDescription(checked ? context.getString(R.string.zm_accessibility_checked_switch_49169) : context.getString(R.string.zm_accessibility_not_checked_switch_49169));
        }
        // Speak only on a real state change, with accessibility on and switch access off;
        // isChecked() still returns the old value here.
        if(checked != isChecked() && AccessibilityUtils.isAccessibilityEnabled(getContext()) && !AccessibilityUtils.isSwitchAccessEnabled(getContext())) {
            AccessibilityUtils.announceForAccessibility(this, checked ? R.string.zm_accessibility_checked_42381 : R.string.zm_accessibility_not_checked_42381);
        }

        // The superclass call comes last so that the comparison above sees the previous state.
        super.setChecked(checked);
    }
}
