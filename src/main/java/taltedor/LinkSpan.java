/*
 * Clickable link span holding a URL and its display text. A click is handed to the registered
 * listener along with both values. Its LinkInfo answers are fixed: clickable, not editable, not
 * highlighted, link type 0.
 */
package taltedor;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan implements ActionSpan, RichTextSpan, LinkInfo {

    public final  String url;
    public String text;
    public OnUrlClickListener listener;

    /**
     * The arguments come in text-then-URL order, the reverse of the field layout.
     */
    public LinkSpan(String test, String link){

        url = link;
        text = test;
    }


    @Override
    public void onClick(View widget) {
        // Without a listener set through setOnURLClickListener, a click does nothing.
        if(listener != null){
            listener.onUrlClick(getText(), getLink());
        }
    }
    public String getLink(){
        return url;
    }
    @Override
    public int getLinkType() {
        return 0;
    }


    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isHighlightedFlag() {
        return false;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setOnURLClickListener(OnUrlClickListener listener){
        this.listener = listener;
    }

    public interface OnUrlClickListener {
        void onUrlClick(String test, String url);
    }

    public String getText(){
        return text;
    }
}
