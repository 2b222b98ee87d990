package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import lanvalor.ToolbarButtonBinding;

/**
 * A button of the call toolbar (zm_toolbar_button): an icon over a title, with a note bubble and
 * a number bubble for counts.
 */
public class ToolbarButton extends FrameLayout {
    private final ToolbarButtonBinding binding;
    private boolean inToolbar;

    public ToolbarButton(Context context) {
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ToolbarButtonBinding.inflate(LayoutInflater.from(context), this, true);
        // The title starts as the layout's android:text; setText replaces it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        binding.title.setText(a.getText(0));
        a.recycle();
    }

    public void setInToolbar(boolean inToolbar) {
        this.inToolbar = inToolbar;
    }

    public void setImageResource(int resId) {
        binding.icon.setImageResource(resId);
    }

    public void setImageLevel(int level) {
        binding.icon.setImageLevel(level);
    }

    public void setText(int resId) {
        binding.title.setText(resId);
    }

    public void setTextColor(int color) {
        binding.title.setTextColor(color);
    }

    public void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
    }

    /** A null or empty note hides the note bubble. */
    public void setNoteMessage(String note) {
        binding.noteBubble.setText(note);
        binding.noteBubble.setVisibility(note == null || note.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** An empty number hides the number bubble. */
    public void setNumber(String number) {
        binding.numberBubble.setText(number);
        binding.numberBubble.setVisibility(number == null || number.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public String getNumberTxt() {
        return binding.numberBubble.getText().toString();
    }
}
