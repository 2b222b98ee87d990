/*
 * Owns the EditText that tool items edit and the list of those items. It also receives activity
 * results.
 */
package host;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import calvonor.ToolItem;

public abstract interface RichTextHost
{
  public abstract void addToolItem(ToolItem item);

  public abstract EditText getEditText();
  
  public abstract List<ToolItem> getToolItems();
  
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
  
  public abstract void setEditText(EditText editText);
}
