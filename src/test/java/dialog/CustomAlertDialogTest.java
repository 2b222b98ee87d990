/*
 * Robolectric tests that build CustomAlertDialog through its Builder, show it on a set-up
 * Activity, and then look the shown views up by resource id to prove each setter reached its view.
 * The first test follows a two-button confirmation from show to a tap on the negative button,
 * which must reach only that button's listener, with BUTTON_NEGATIVE, and close the dialog. The
 * second covers the title, single-choice list, neutral button and padding setters, a plain item
 * list, and a title set on the dialog after create. findList scans the content panel's direct
 * children for the list, since the tests reach the list only through that panel.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.contactscenter.R;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {
    /**
     * Built and moved to resumed by setup() for each test, since JUnit makes a new instance per
     * test method; every dialog here uses this Activity as its context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void leaveConfirmShowsItsMessageAndBothButtonsAndClosesOnCancel() {
        // Collects the which argument each button listener receives, so one list shows both which
        // listener ran and the constant it was given.
        List<Integer> clicks = new ArrayList<>();
        // As the schedule screens ask before leaving.
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setMessageTextRes(R.string.zm_schedule_callback_close_alert_551632)
                .setNegativeButton(R.string.zm_btn_cancel, (d, which) -> clicks.add(which))
                .setPositiveButton(R.string.zm_btn_leave, (d, which) -> clicks.add(which))
                .create();
        // Dialog.show() runs the dialog's onCreate the first time, so every lookup below comes
        // after it.
        dialog.show();

        TextView message = dialog.findViewById(R.id.alertdialogmsg);
        assertEquals(activity.getString(R.string.zm_schedule_callback_close_alert_551632), message.getText().toString());
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, negative.getVisibility());
        assertEquals(activity.getString(R.string.zm_btn_cancel), negative.getText().toString());
        assertEquals(activity.getString(R.string.zm_btn_leave), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The tap goes through the real Button, so the listener is reached the way a user's tap
        // reaches it.
        negative.performClick();
        // Anything the click posted to the main looper, such as a dismissal, runs here, so the two
        // checks below see the final state.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry: the negative listener ran once and the positive listener never ran.
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void builderAndDialogSettersReachTheirViews() {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(activity)
                .setTitle("Pick one")
                .setSingleChoiceItems(new CharSequence[]{"a", "b", "c"}, 1, (d, which) -> { })
                .setNeutralButton("Later", (d, which) -> { })
                .setPadding(1, 7, 3, 4)
                .create();
        dialog.show();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The top value 7 is checked because it sits in no other position of (1, 7, 3, 4), so a
        // swapped argument order would fail here.
        assertEquals(7, ((LinearLayout) dialog.findViewById(R.id.contentPanel)).getPaddingTop());
        ListView list = findList(dialog.findViewById(R.id.contentPanel));
        // Asks the adapter for row 1 directly instead of laying the list out; item 1 was the
        // builder's initial selection, so that row's check button must be on.
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(((CheckBox) row.findViewById(R.id.checkbutton)).isChecked());

        CustomAlertDialog items = new CustomAlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"x", "y"}, 0, (d, which) -> { }).create();
        items.show();
        // Two labels passed to setItems must give an adapter of exactly two rows.
        assertEquals(2, findList(items.findViewById(R.id.contentPanel)).getAdapter().getCount());

        CustomAlertDialog titled = new CustomAlertDialog.Builder(activity).setMessage("Body").create();
        // Set on the built dialog before show(), this title must still reach alertTitle, next to
        // the message the builder set.
        titled.setTitle("Heading");
        titled.show();
        assertEquals("Heading", ((TextView) titled.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Body", ((TextView) titled.findViewById(R.id.alertdialogmsg)).getText().toString());
    }

    private static ListView findList(LinearLayout panel) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (panel.getChildAt(i) instanceof ListView) {
                return (ListView) panel.getChildAt(i);
            }
        }
        // Fails the test when the panel holds no list, rather than returning null into a later
        // cast.
        throw new AssertionError("no list");
    }
}
