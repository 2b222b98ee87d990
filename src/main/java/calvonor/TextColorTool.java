/*
 * Toolbar item for text colour. It lazily creates one TextColorAction bound to the host's editor
 * and the cached icon view. On each selection change it marks the button checked when
 * TextColorSpans cover the selection, or the character just before a caret.
 */
package calvonor;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import action.TextColorAction;
import ixlarex.RichTextToggle;

import taltedor.TextColorSpan;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class TextColorTool
  extends AbstractToolItem
{
  public TextColorTool(Context context)
  {
    this.context = context;
  }
  
  public RichTextToggle<?> createAction()
  {
    if (this.action == null)
    {
      EditText localEditText = getEditText();
      this.action = new TextColorAction(this.context, localEditText, this.view);
    }
    return this.action;
  }
  
  public CharSequence getDescription()
  {
    return null;
  }
  
  public int getIconRes()
  {
    return R.drawable.zm_tool_item_text_color;
  }
  
  public void onSelectionChanged(int paramInt1, int paramInt2)
  {
    EditText localEditText = getEditText();
    // Until createAction has been called once, action is null and selection changes are ignored.
    if ((localEditText == null) || (this.action == null)) {
      return;
    }
    Editable localEditable = localEditText.getEditableText();
    // Range selections and a caret at the very start use the scan below. For example, selecting
    // 2..6 scans TextColorSpans over 2..6, while a caret at 4 inspects only 3..4.
    if ((paramInt1 <= 0) || (paramInt1 != paramInt2))
    {
      TextColorSpan[] arrayOfTextColorSpan = localEditable.getSpans(paramInt1, paramInt2, TextColorSpan.class);
      // Both parameters are repurposed: paramInt1 becomes the first colour seen, starting at -1
      // for none, and paramInt2 becomes the index into the span array.
      paramInt1 = -1;
      paramInt2 = 0;
      while (paramInt2 < arrayOfTextColorSpan.length)
      {
        int i = arrayOfTextColorSpan[paramInt2].getColor();
        if (paramInt1 == -1) {
          paramInt1 = i;
        } else if (paramInt1 != i) {
          // Mixed colours count as coloured
          ZMRichTextUtil.updateToolbarButton(createAction(), paramInt1 != -1);
          return;
        }
        paramInt2++;
      }
      // Uniform colours, or none, set the state too: checked when a colour was found.
      ZMRichTextUtil.updateToolbarButton(createAction(), paramInt1 != -1);
      return;
    }
    // With a caret, the spans over the preceding character decide. When several overlap, the last
    // one returned supplies the colour.
    TextColorSpan[] arrayOfTextColorSpan = localEditable.getSpans(paramInt1 - 1, paramInt1, TextColorSpan.class);
    if (arrayOfTextColorSpan.length > 0) {
      paramInt2 = arrayOfTextColorSpan[(arrayOfTextColorSpan.length - 1)].getColor();
    } else {
      paramInt2 = -1;
    }
    ZMRichTextUtil.updateToolbarButton(createAction(), paramInt2 != -1);
  }
}
