/*
 * Toolbar item for highlight colour. It lazily builds one ColorAction on the host's editor and the
 * cached icon view. On each selection change it sets that action's toolbar button checked when
 * HighlightSpans cover the selection, or the character just before the caret.
 */
package calvonor;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import action.ColorAction;
import ixlarex.RichTextToggle;

import taltedor.HighlightSpan;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.richtext.ZMRichTextUtil;

public class ColorTool
  extends AbstractToolItem
{
  public ColorTool(Context context)
  {
    this.context = context;
  }
  
  public RichTextToggle<?> createAction()
  {
    if (this.action == null)
    {
      EditText localEditText = getEditText();
      this.action = new ColorAction(this.context, localEditText, this.view);
    }
    return this.action;
  }

  public CharSequence getDescription()
  {
    return null;
  }

  public int getIconRes()
  {
    return R.drawable.zm_tool_item_color;
  }
  public void onSelectionChanged(int paramInt1, int paramInt2)
  {
    EditText localEditText = getEditText();
    // Nothing is updated until createAction has run once, because a null action returns here.
    if ((localEditText == null) || (this.action == null)) {
      return;
    }
    Editable localEditable = localEditText.getEditableText();
    // A range selection, or a caret at position 0, uses the first branch. For example, selection
    // 3..8 scans spans over 3..8, while a caret at 5 drops to the lookup of 4..5 below.
    if ((paramInt1 <= 0) || (paramInt1 != paramInt2))
    {
      HighlightSpan[] arrayOfColorSpan = localEditable.getSpans(paramInt1, paramInt2, HighlightSpan.class);
      // The parameters are reused: paramInt1 now holds the first colour found, with -1 meaning
      // none yet, and paramInt2 is the loop index.
      paramInt1 = -1;
      paramInt2 = 0;
      while (paramInt2 < arrayOfColorSpan.length)
      {
        int i = arrayOfColorSpan[paramInt2].getColor();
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
    // For a caret, only the character before it is checked, and the last matching span in the
    // array decides the state.
    HighlightSpan[] arrayOfColorSpan = localEditable.getSpans(paramInt1 - 1, paramInt1, HighlightSpan.class);
    if (arrayOfColorSpan.length > 0) {
      paramInt2 = arrayOfColorSpan[(arrayOfColorSpan.length - 1)].getColor();
    } else {
      paramInt2 = -1;
    }
    ZMRichTextUtil.updateToolbarButton(createAction(), paramInt2 != -1);
  }
}
