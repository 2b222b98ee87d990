/*
 * Text views that shorten their content to fit the view's measured width. Each setter first shows
 * unshortened text, then registers a one-shot pre-draw listener that, once the width is known,
 * replaces it with an ellipsized version. Both setters share mFormatListener, so calling either
 * one cancels the other's pending listener.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import us.zoom.contactscenter.util.ZmStringUtils;
import us.zoom.contactscenter.util.EllipsizeUtils;

public class ZMEllipsisTextView extends AppCompatTextView {

	public static final String TAG = "ZMEllipsisTextView";
	public static final String FORMAT_STRING = "%s";

	/**
	 * The single pending pre-draw listener, if any; it is replaced on every setFormattedText or
	 * setJoinedText call.
	 */
	private ViewTreeObserver.OnPreDrawListener mFormatListener;

	public ZMEllipsisTextView(Context context) {
		super(context);
	}

	public ZMEllipsisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZMEllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String ellipsizeText(String text, String extraText) {
        ZmStringUtils.Companion stringUtil = ZmStringUtils.Companion;
        if (stringUtil.isNullOrEmpty(text) || stringUtil.isNullOrEmpty(extraText)) {
            return text;
        }

        TextPaint textPaint = getPaint();
        // Rounded up so the reserved space is never smaller than what extraText actually draws.
        int textReserveWidth = (int) Math.ceil(textPaint.measureText(extraText));

        // If padding and the reserved text leave no room, text is returned whole rather than
        // collapsed to nothing.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textReserveWidth;
        if (availableWidth <= 0) {
            return text;
        }

        return (String)TextUtils.ellipsize(text, textPaint, availableWidth,
                TextUtils.TruncateAt.END);
	}

	public void setFormattedText(final String text, final int extraTextId) {
		// Dropping the previous listener keeps an older call from overwriting this call's text at
		// the next draw.
		if (mFormatListener != null) {
			getViewTreeObserver().removeOnPreDrawListener(mFormatListener);
			mFormatListener = null;
		}

		// Zero means no format resource, so the text is shown as is and no listener is added.
		if (extraTextId == 0) {
			setText(text);
			return;
		}

		// The listener removes itself on first use, so it runs once; returning true lets that
		// frame draw.
		final ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
			public boolean onPreDraw() {
				getViewTreeObserver().removeOnPreDrawListener(this);
				try {
					// The resource is formatted with "" to measure its surrounding text. For a
					// resource like "%s (Host)", the width of " (Host)" is reserved, text is
					// ellipsized into what remains, and the result is formatted back in. Any
					// exception falls back to the raw text.
					setText(getResources().getString(extraTextId, ellipsizeText(text, getResources().getString(extraTextId, ""))));
				} catch (Exception e) {
					setText(text);
				}
				return true;
			}
		};

		mFormatListener = listener;
		getViewTreeObserver().addOnPreDrawListener(listener);

		// Show the full formatted text until the view is measured and the listener ellipsizes it
		setText(getResources().getString(extraTextId, text));
	}

    public void setJoinedText(final List<String> itemList, final int lineHeight,
                              final boolean isNeedSetParams,
                              final String morePattern) {
        // Empty itemList gives empty text; this joined form is what stays visible until the
        // listener runs.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < itemList.size(); i++) {
            if (i != 0) {
                text.append(", ");
            }
            text.append(itemList.get(i));
        }

        if (mFormatListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(mFormatListener);
            mFormatListener = null;
        }

        ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                // Compound padding includes any compound drawables, so the width passed on
                // excludes them too.
                int contentWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
                // The listener is already removed, so at zero width the joined text stays and no
                // retry happens.
                if (contentWidth <= 0) {
                    return true;
                }

                String content = EllipsizeUtils.ellipsizeList(itemList, contentWidth,
                        getPaint(), lineHeight, morePattern);

                setText(content);
                // Overwrites existing layout params with LinearLayout params wrapping both
                // dimensions, discarding margins or weights that were set before.
                if (isNeedSetParams) {
                    setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return true;
            }
        };

        mFormatListener = listener;
        getViewTreeObserver().addOnPreDrawListener(listener);

        setText(text);
    }
}
