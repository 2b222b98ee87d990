/*
 * Formats participant and unread message counts into short badge strings and passes them to the
 * inherited setNumber and setNoteMessage; getParticipantsCount returns the stored text.
 */
package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * Button for participant list
 */
public class PListButton extends ToolbarButton {
    public PListButton(Context context) {
        super(context);
    }

    public PListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParticipantsCount(int count) {
        String text = "";
        // Zero or negative counts leave an empty string.
        if (count < 1) {

        } else if (count < 1000) {
            text = String.valueOf(count);
        } else if (count < 100000) {
            // 1500 uses "#.#" and gives "1.5K"; 12345 uses "##", so 12.345 becomes "12K".
            DecimalFormat decimalFormat = new DecimalFormat(count > 9999 ? "##" : "#.#");
            double result = count / (double)1000;
            text = decimalFormat.format(result) + "K";
        } else {
            text = "99K+";
        }

        setNumber(text);
    }

    public String getParticipantsCount() {
        return getNumberTxt();
    }

    public void setUnreadMessageCount(int count) {
        String text = null;
        // Zero passes null. A negative count falls through to String.valueOf, so -1 gives "-1".
        if (count == 0) {

        } else if (count < 100) {
            text = String.valueOf(count);
        } else {
            text = "99+";
        }

        setNoteMessage(text);
    }
}
