package us.zoom.contactscenter.richtext;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import taltedor.RichTextSpan;

/**
 * 用于比较两个 RichText 是否相等
 * 主要用于比较富文本的 Spans
 * 需要比较两种 RichText 的结果：
 * <ul>
 * <li> 两种 RichText 是否有一样的 Span
 * <li> 每种 Span 的位置是否一致
 * </ul>
 */
public class RichTextSpannableBuilder extends SpannableStringBuilder {

  public RichTextSpannableBuilder() {
    super();
  }

  public RichTextSpannableBuilder(CharSequence text) {
    super(text);
  }

  public RichTextSpannableBuilder(CharSequence text, int start, int end) {
    super(text, start, end);
  }

  /**
   * Equal when obj is any Spanned with the same text and the same RichTextSpan spans. Each pair
   * must be equal and share start, end and flags. Spans are paired by index, so both getSpans
   * results must come back in the same order.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Spanned)) return false;

    if (!toString().equals(obj.toString())) return false;

    Spanned objSpan = (Spanned) obj;

    RichTextSpan[] objSpans = objSpan.getSpans(0, objSpan.length(), RichTextSpan.class);
    RichTextSpan[] textSpans = getSpans(0, length(), RichTextSpan.class);

    // A different span count settles inequality without comparing positions.
    if (textSpans.length != objSpans.length) return false;

    // 遍历，比较每个 Span 都相等，包括位置
    for (int i = 0; i < textSpans.length; i++) {
      RichTextSpan o = objSpans[i];
      RichTextSpan t = textSpans[i];
      if (t == this) {
        // 需要特殊判断 Span 是 this 的情况
        if (objSpan != o
            || getSpanStart(t) != objSpan.getSpanStart(o)
            || getSpanEnd(t) != objSpan.getSpanEnd(o)
            || getSpanFlags(t) != objSpan.getSpanFlags(o)) {
          return false;
        }
      } else if (!t.equals(o)
          || getSpanStart(t) != objSpan.getSpanStart(o)
          || getSpanEnd(t) != objSpan.getSpanEnd(o)
          || getSpanFlags(t) != objSpan.getSpanFlags(o)) {
        return false;
      }
    }

    return true;
  }
}
