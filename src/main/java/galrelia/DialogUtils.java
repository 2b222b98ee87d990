/*
 * Builds a dialog header view that shows a subtitle and, below it, an optional list of short title
 * lines.
 */
package galrelia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.CollectionUtils;

public class DialogUtils {
  public static final String TAG = "DialogUtils";

    public static View createTitleHeader(Context context, List<String> headSmalls, String subtitle) {
        View dialogHeaderView = null;

        // A null context or an empty subtitle gives null instead of a view, so callers must check
        // before adding the header.
        if(context == null || TextUtils.isEmpty(subtitle)){
            return dialogHeaderView;
        }

        dialogHeaderView = View.inflate(context, R.layout.zm_listview_dialog_header, null);
        TextView nameTxt = (TextView)dialogHeaderView.findViewById(R.id.txtName);
        ListView headSmallsList = (ListView)dialogHeaderView.findViewById(R.id.headSmallTitles);

        nameTxt.setText(subtitle);
        nameTxt.setContentDescription(subtitle);

        // The list gets an adapter only when headSmalls has entries. ArrayAdapter given only a
        // layout id needs that layout's root to be a TextView, and shows each string as one row.
        if(!CollectionUtils.Companion.getDefault().isNullOrEmptyList(headSmalls)) {
            ArrayAdapter<String> adapter = new ArrayAdapter(
                    context, R.layout.zm_sip_dialog_title_list_item, headSmalls);
            headSmallsList.setAdapter(adapter);
        }

        return dialogHeaderView;
    }
}
