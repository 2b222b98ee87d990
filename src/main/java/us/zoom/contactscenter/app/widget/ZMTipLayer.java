/*
 * Measures and places ZMTip children itself, instead of leaving them to FrameLayout. onMeasure
 * lets FrameLayout size the layer and its children, then re-measures each ZMTip through
 * measureTip. onLayout places each ZMTip through layoutTip, which picks the first mode that
 * applies: an anchor view, a preferred position, a layout gravity, or a stacked overlay slot.
 * Floating tips in the overlay modes shift each other by looking at the ZMTip children that come
 * after them, so child order affects where each one lands. resetTips dismisses every ZMTip child.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import us.zoom.contactscenter.util.ZmUIUtils;

public class ZMTipLayer extends FrameLayout {

    public ZMTipLayer(Context context) {
        super(context);
        init();
    }

    public ZMTipLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZMTipLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    /**
     * A floating tip has no anchor, no preferred position and no gravity (-1); only floating tips
     * take part in the overlay stacking below. Null gives false.
     */
    public final boolean isFloatingTip(ZMTip tip) {
        if (tip == null) {
            return false;
        }

        return tip.getAnchor() == null && !tip.hasPreferredPosition() && tip.getLayoutGravity() == -1;
    }

    public final void layoutTip(ZMTip tip, int w, int h) {
        View anchor = tip.getAnchor();
        int left = 0;
        int right;
        int top;
        int bottom;
        if (anchor != null) {
            // Anchor bounds in this layer's coordinates, so the anchor does not have to be a
            // direct child.
            Rect anchorPos = getRelativeBounds(anchor);
            int arrowDirection = tip.getArrowDirection();
            switch (arrowDirection) {
                // tip below (1) or above (3) the anchor, centered horizontally on it
                case 1:
                case 3:
                    // Example: w=300, tip width 80, anchor centerX 280 gives right 320, clamped to
                    // 300, so left is 220. With anchor centerX 20, right is 60 and offsetH is -20,
                    // so right grows to 80 and left stays 0.
                    right = anchorPos.centerX() + tip.getMeasuredWidth() / 2;
                    if (right > w) {
                        right = w;
                    }
                    int offsetH = right - tip.getMeasuredWidth();
                    if (offsetH < 0) {
                        right -= offsetH;
                    } else {
                        left = offsetH;
                    }
                    if (tip.getArrowDirection() == 1) {
                        top = anchorPos.bottom + tip.getDistanceToAnchor();
                    } else {
                        // Above the anchor: the tip's bottom edge sits getDistanceToAnchor()
                        // pixels over the anchor's top edge.
                        top = anchorPos.top - tip.getMeasuredHeight() - tip.getDistanceToAnchor();
                    }
                    bottom = top + tip.getMeasuredHeight();
                    break;
                // tip right of (0) or left of (2) the anchor, centered vertically on it
                case 0:
                case 2:
                    // Same clamping as the horizontal case, applied to the vertical axis against
                    // h.
                    bottom = anchorPos.centerY() + tip.getMeasuredHeight() / 2;
                    if (bottom > h) {
                        bottom = h;
                    }
                    int offsetV = bottom - tip.getMeasuredHeight();
                    top = 0;
                    if (offsetV < 0) {
                        bottom -= offsetV;
                    } else {
                        top = offsetV;
                    }
                    if (tip.getArrowDirection() == 0) {
                        left = anchorPos.right + tip.getDistanceToAnchor();
                    } else {
                        left = anchorPos.left - tip.getMeasuredWidth() - tip.getDistanceToAnchor();
                    }
                    right = left + tip.getMeasuredWidth();
                    break;
                // An unknown arrow direction collapses the tip to an empty rect at the origin,
                // since left is still 0.
                default:
                    top = 0;
                    right = 0;
                    bottom = 0;
                    break;
            }
            tip.layout(left, top, right, bottom);
        } else if (tip.hasPreferredPosition()) {
            left = tip.getPreferredX();
            top = tip.getPreferredY();
            tip.layout(left, top, tip.getMeasuredWidth() + left, tip.getMeasuredHeight() + top);
        } else if (tip.getLayoutGravity() != -1) {
            // Gravity placement uses the layer's measured size, not the w and h passed in.
            int wF = getMeasuredWidth();
            int hF = getMeasuredHeight();
            int wT = tip.getMeasuredWidth();
            int hT = tip.getMeasuredHeight();
            int gravityPadding = tip.getLayoutGravityPadding();
            switch (tip.getLayoutGravity()) {
                // 0 puts the tip against the left edge and 1 against the right edge, both centred
                // vertically; 2 puts it against the top and 3 against the bottom, both centred
                // horizontally. Each is inset by gravityPadding.
                case 0:
                    left = gravityPadding;
                    top = (hF - hT) / 2;
                    break;
                case 1:
                    left = wF - gravityPadding - wT;
                    top = (hF - hT) / 2;
                    break;
                case 2:
                    left = (wF - wT) / 2;
                    top = gravityPadding;
                    break;
                case 3:
                    left = (wF - wT) / 2;
                    top = hF - gravityPadding - hT;
                    break;
                default:
                    left = 0;
                    top = 0;
                    break;
            }
            tip.layout(left, top, tip.getMeasuredWidth() + left, tip.getMeasuredHeight() + top);
        } else {
            Rect rect;
            // Any unlisted overlying type, including 0, falls to the top stack; 1 uses the bottom
            // stack and 2 the inline stack.
            switch (tip.getOverlyingType()) {
                default:
                    rect = getTopOverlayBounds(tip, w, h);
                    break;
                case 1:
                    rect = getBottomOverlayBounds(tip, w, h);
                    break;
                case 2:
                    rect = getInlineOverlayBounds(tip, w);
                    break;
            }
            tip.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

    }

    /**
     * Limits the space offered to the tip so it fits on the side of the anchor it opens toward.
     * Example: arrow 0 with w=400 and anchor right 150 offers 250 pixels of width. A preferred
     * position subtracts its offsets from both sizes in the same way.
     */
    public final void measureTip(ZMTip tip, int w, int h) {
        View anchor = tip.getAnchor();
        if (anchor != null) {
            Rect anchorPos = getRelativeBounds(anchor);
            int arrowDirection = tip.getArrowDirection();
            switch (arrowDirection) {
                case 0:
                    w -= anchorPos.right;
                    break;
                case 1:
                    h -= anchorPos.bottom;
                    break;
                case 2:
                    w = anchorPos.left;
                    break;
                case 3:
                    h = anchorPos.top;
                    break;
                default:
                    break;
            }
        } else if (tip.hasPreferredPosition()) {
            w -= tip.getPreferredX();
            h -= tip.getPreferredY();
        }
        int mwM;
        int mhM;
        int childCount = tip.getChildCount();
        // MATCH_PARENT is honoured only when the tip holds exactly one child; in every other case
        // the tip is measured AT_MOST.
        if (childCount == 1) {
            ViewGroup.LayoutParams lp = tip.getChildAt(0).getLayoutParams();
            if (lp != null) {
                mwM = lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? 1 : 0;
                mhM = lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? 1 : 0;
            } else {
                mwM = 0;
                mhM = 0;
            }
        } else {
            mwM = 0;
            mhM = 0;
        }

        // EXACTLY forces the tip to the full remaining space; AT_MOST lets it wrap its content
        // within that space.
        tip.measure(MeasureSpec.makeMeasureSpec(w, mwM != 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST)
                , MeasureSpec.makeMeasureSpec(h, mhM != 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super.onLayout is not called, so only ZMTip children are positioned here.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            if (v instanceof ZMTip) {
                layoutTip((ZMTip) v, getWidth(), getHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the layer gets its own size; the tips are then measured again with
        // their own limits, and that later measure is the one layoutTip reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            if (v instanceof ZMTip) {
                measureTip((ZMTip) v, w, h);
            }
        }
    }

    /**
     * The tip is centred horizontally, starting at top 0. Each floating inline tip after it in
     * child order pushes it down by that tip's height plus a 2dp gap. Example: two later 40px
     * inline tips and a 4px gap give top 88.
     */
    public final Rect getInlineOverlayBounds(ZMTip tip, int w) {
        int top = 0;
        int distance = ZmUIUtils.dpToPx(getContext(), 2.0F);
        int childCount = getChildCount();
        if (isFloatingTip(tip)) {
            boolean matched = false;
            for (int i = 0; i < childCount; ++i) {
                View v = getChildAt(i);
                if (v == tip) {
                    matched = true;
                } else if (matched && v instanceof ZMTip) {
                    ZMTip otherTip = (ZMTip) v;
                    if (isFloatingTip(otherTip) && otherTip.getOverlyingType() == 2) {
                        top += v.getMeasuredHeight() + distance;
                    }
                }
            }
        }
        int left = (w - tip.getMeasuredWidth()) / 2;
        if (top < 0) {
            top = 0;
        }
        return new Rect(left, top, left + tip.getMeasuredWidth(), top + tip.getMeasuredHeight());
    }

    public final Rect getTopOverlayBounds(ZMTip tip, int w, int h) {
        // The tip's bottom edge starts at two thirds of h; example: h=900 and tip height 60 give
        // top 540.
        int top = h * 2 / 3 - tip.getMeasuredHeight();
        int distance = ZmUIUtils.dpToPx(getContext(), 2.0F);
        int childCount = getChildCount();
        if (isFloatingTip(tip)) {
            boolean matched = false;
            for (int i = 0; i < childCount; ++i) {
                View v = getChildAt(i);
                if (v == tip) {
                    matched = true;
                } else if (matched && v instanceof ZMTip) {
                    ZMTip otherTip = (ZMTip) v;
                    if (isFloatingTip(otherTip) && otherTip.getOverlyingType() == 0) {
                        // Each later floating top-overlay tip pushes this one up by its height
                        // plus the gap; the result is clamped at 0 below.
                        top -= v.getMeasuredHeight() + distance;
                    }
                }
            }
        }
        int left = (w - tip.getMeasuredWidth()) / 2;
        if (top < 0) {
            top = 0;
        }
        return new Rect(left, top, left + tip.getMeasuredWidth(), top + tip.getMeasuredHeight());
    }

    public final Rect getBottomOverlayBounds(ZMTip tip, int w, int h) {
        // The tip's bottom edge starts half a tip height above the layer bottom; example: h=900
        // and tip 60 give bottom 870 and top 810.
        int bottom = h - tip.getMeasuredHeight() / 2;
        int distance = ZmUIUtils.dpToPx(getContext(), 2.0F);
        int childCount = getChildCount();
        if (isFloatingTip(tip)) {
            boolean matched = false;
            for (int i = 0; i < childCount; ++i) {
                View v = getChildAt(i);
                if (v == tip) {
                    matched = true;
                } else if (matched && v instanceof ZMTip) {
                    ZMTip otherTip = (ZMTip) v;
                    if (isFloatingTip(otherTip) && otherTip.getOverlyingType() == 1) {
                        // Later floating bottom-overlay tips stack beneath this one, pushing it
                        // up.
                        bottom -= v.getMeasuredHeight() + distance;
                    }
                }
            }
        }
        int left = (w - tip.getMeasuredWidth()) / 2;
        if (bottom < 0) {
            // If stacking drives the bottom edge below zero, the tip is pinned flush with the
            // layer's top.
            bottom = tip.getMeasuredHeight();
        }
        return new Rect(left, bottom - tip.getMeasuredHeight(), left + tip.getMeasuredWidth(), bottom);
    }

    public final Rect getRelativeBounds(View anchor) {
        Rect ret = getBoundsOnScreen(anchor);
        Rect abs = getBoundsOnScreen(this);
        // Subtracting the layer's screen origin converts screen coordinates into layer-local ones.
        ret.offset(-abs.left, -abs.top);
        return ret;
    }

    private static Rect getBoundsOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public boolean resetTips() {
        int childCount = getChildCount();
        boolean hasTips = false;
        // Walks backwards so that, if dismissing removes the child, the indexes still to be
        // visited stay valid.
        for (int i = childCount - 1; i >= 0; --i) {
            View v = getChildAt(i);
            if (v instanceof ZMTip) {
                ((ZMTip) v).dismiss();
                hasTips = true;
            }
        }
        return hasTips;
    }
}
