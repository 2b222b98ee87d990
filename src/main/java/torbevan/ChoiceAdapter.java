package torbevan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import us.zoom.contactscenter.R;

/**
 * Single-choice list adapter. A selectedIndex of -1 means no row is checked.
 */
public class ChoiceAdapter
  extends BaseAdapter
{
  public Context context;
  public CharSequence[] items;
  public int selectedIndex = -1;
  
  public ChoiceAdapter(CharSequence[] paramArrayOfCharSequence, Context paramContext)
  {
    this.items = paramArrayOfCharSequence;
    this.context = paramContext;
  }
  
  public int getCount()
  {
    // items must be non-null, or this throws.
    return this.items.length;
  }
  
  public Object getItem(int paramInt)
  {
    return this.items[paramInt];
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * Rows are recycled, so the checkbox is set in both branches. Otherwise a reused row would keep
   * the previous row's check.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Object localObject = paramView;
    if (localObject == null) {
      localObject = View.inflate(this.context, R.layout.zm_singlechoiceitem, null);
    }
    ((TextView)((View)localObject).findViewById(R.id.name)).setText(this.items[paramInt]);
    CheckBox localCheckBox = (CheckBox)((View)localObject).findViewById(R.id.checkbutton);
    if (this.selectedIndex == paramInt)
    {
      localCheckBox.setChecked(true);
      return (View)localObject;
    }
    localCheckBox.setChecked(false);
    return (View)localObject;
  }
  
  /**
   * Visible rows are not redrawn until the adapter is notified of a change.
   */
  public void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
  }
}
