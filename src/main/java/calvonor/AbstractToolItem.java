/*
 * Base for rich-text toolbar items. It holds the host, context, icon view and toggle action that
 * the subclasses share. Text is reached only through the host, so getEditText and removeSpans
 * return null or do nothing until setHost has run. createView builds the icon button once and
 * caches it. Subclasses pass that cached view into the actions they create, so an action created
 * before createView receives a null view.
 */
package calvonor;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ixlarex.RichTextToggle;

import host.RichTextHost;

import taltedor.BlockQuoteSpan;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public abstract class AbstractToolItem implements ToolItem
{
  public RichTextToggle<?> action;
  public Context context;
  public ImageView view;
  public RichTextHost host;
  /**
   * Passed through ZMRichTextUtil.dpToPx and used as both the width and height of the square icon.
   */
  public int iconSize = 40;

  public EditText getEditText()
  {
    if (host != null) {
      return host.getEditText();
    }
    return null;
  }

  public abstract CharSequence getDescription();

  @Override
  public View createView(Context context)
  {
    // Without a context no view can be built, so whatever is cached, possibly null, is returned.
    if (context == null) {
      return this.view;
    }
    // The view is built only once, so later calls with another context get the same instance.
    if (this.view == null)
    {
      ImageView imageView = new ImageView(context);
      int i = ZMRichTextUtil.dpToPx(context, this.iconSize);
      imageView.setLayoutParams(new LinearLayout.LayoutParams(i, i));
      imageView.setImageResource(getIconRes());
      imageView.bringToFront();
      imageView.setBackgroundResource(R.drawable.zm_v2_rich_text_menu_bg);
      imageView.setContentDescription(context.getString(R.string.zm_richtext_menu_not_pressed_268214, new Object[] { getDescription() }));
      imageView.setTag(getDescription());
      this.view = imageView;
    }
    return this.view;
  }

  public abstract int getIconRes();

  @Override
  public RichTextHost getHost()
  {
    return this.host;
  }

  public boolean hasQuoteSpans(Editable editable, int start, int end)
  {
    if (editable == null) {
      return false;
    }
    // Android's getSpans returns spans that overlap the range, so a quote span that only partly
    // covers start..end still counts.
    BlockQuoteSpan[] arrayOfQuoteSpan = editable.getSpans(start, end, BlockQuoteSpan.class);
    return arrayOfQuoteSpan != null && arrayOfQuoteSpan.length > 0;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {}
  @Override
  public void setHost(RichTextHost host)
  {
    this.host = host;
  }

  /**
   * Strips every span of spanClass from the whole editor text, not just the selection. It does
   * nothing without a host or editor.
   */
  public <T> void removeSpans(Class<T> spanClass)
  {
    EditText localEditText = getEditText();
    if (localEditText == null) {
      return;
    }
    Editable localEditable = localEditText.getEditableText();
    int j = localEditable.length();
    T[] arrayOfSpans = localEditable.getSpans(0, j, spanClass);
    for (int i = 0; i < arrayOfSpans.length; i++)
    {
      localEditable.removeSpan(arrayOfSpans[i]);
    }
  }

  /**
   * By default a tool has no secondary action.
   */
  @Override
  public RichTextToggle<?> createSecondaryAction() {
    return null;
  }
}
