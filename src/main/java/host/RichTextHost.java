package host;

import android.content.Intent;
import android.widget.EditText;

import java.util.List;

import calvonor.ToolItem;

/**
 * Holds the EditText and tool items a rich-text toolbar works on, and forwards activity results to
 * them.
 */
public abstract interface RichTextHost
{
  public abstract void addToolItem(ToolItem paramToolItem);

  public abstract EditText getEditText();
  
  public abstract List<ToolItem> getToolItems();
  
  public abstract void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
  
  public abstract void setEditText(EditText paramEditText);
}
