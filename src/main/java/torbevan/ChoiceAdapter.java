/*
 * Adapter for a single-choice list. Each row shows one entry of items with a checkbox, checked
 * only on the row at selectedIndex.
 */
package torbevan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import us.zoom.contactscenter.R;

public class ChoiceAdapter
  extends BaseAdapter
{
  public Context context;
  public CharSequence[] items;
  /**
   * -1 means no row is checked.
   */
  public int selectedIndex = -1;
  
  public ChoiceAdapter(CharSequence[] items, Context context)
  {
    this.items = items;
    this.context = context;
  }
  
  public int getCount()
  {
    return this.items.length;
  }
  
  public Object getItem(int position)
  {
    return this.items[position];
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // Recycled rows are reused as they are. Both checkbox branches below run because a recycled
    // row may still carry the previous check state.
    if (view == null) {
      view = View.inflate(this.context, R.layout.zm_singlechoiceitem, null);
    }
    ((TextView)view.findViewById(R.id.name)).setText(this.items[position]);
    CheckBox checkBox = view.findViewById(R.id.checkbutton);
    if (this.selectedIndex == position)
    {
      checkBox.setChecked(true);
      return view;
    }
    checkBox.setChecked(false);
    return view;
  }
  
  /**
   * Stores the index only. Rows already drawn keep their old checkbox until the list calls getView
   * again.
   */
  public void setSelectedIndex(int position)
  {
    this.selectedIndex = position;
  }
}
