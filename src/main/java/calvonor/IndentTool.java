/*
 * Toolbar item that indents or outdents. The decrease flag, fixed at construction, picks the icon
 * and is passed inverted to RichTextSpanButton. Selection changes leave its state untouched.
 */
package calvonor;

import android.content.Context;
import android.widget.EditText;

import ixlarex.RichTextSpanButton;
import ixlarex.RichTextToggle;

import us.zoom.contactscenter.R;

public class IndentTool
  extends AbstractToolItem
{
  /**
   * Selects both the icon and the direction: RichTextSpanButton indents when it is false.
   */
  public boolean decrease = false;

  public IndentTool(Context context, boolean decrease)
  {
    this.context = context;
    this.decrease = decrease;
  }

  public RichTextToggle<?> createAction()
  {
    // The action is built once. Changing decrease afterwards alters the icon only, not the
    // direction of the existing action.
    if (this.action == null)
    {
      EditText localEditText = getEditText();
      this.action = new RichTextSpanButton(this.context, localEditText, this.view, !this.decrease);
    }
    return this.action;
  }
  
  public CharSequence getDescription()
  {
    return null;
  }
  
  public int getIconRes()
  {
    if (this.decrease) {
      return R.drawable.zm_tool_item_indent_decrease;
    }
    return R.drawable.zm_tool_item_indent_increase;
  }
  
  public void onSelectionChanged(int selStart, int selEnd) {}
}
