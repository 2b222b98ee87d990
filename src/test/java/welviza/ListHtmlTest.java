/*
 * Checks that ListHtml turns FAQ HTML with an ordered list and a nested bullet list into
 * ListIndentSpan items. Each span is drawn on a canvas that records its marker and x, and its text
 * and leading margin are collected.
 */
package welviza;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListHtmlTest {

    @Test
    public void faqListsBecomeIndentedNumberedAndBulletedItems() {
        // As the FAQ bubble renders its HTML.
        Spanned text = ListHtml.INSTANCE.convert("<p>Steps</p><ol><li>Open</li><li>Tap<ul><li>here</li></ul></li></ol>");
        List<String> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String marker, float x, float y, Paint paint) {
                drawn.add(marker + "@" + (int) x);
            }
        };
        List<String> items = new ArrayList<>();
        for (ListIndentSpan item : text.getSpans(0, text.length(), ListIndentSpan.class)) {
            int start = text.getSpanStart(item);
            item.drawLeadingMargin(canvas, new Paint(), 0, 1, 0, 10, 20, text, start, text.getSpanEnd(item), true, null);
            items.add(text.subSequence(start, text.getSpanEnd(item)).toString().trim() + ":" + item.getLeadingMargin(true));
        }
        // getSpans promises no order, so both lists are sorted. The 'Tap' span covers its nested
        // item, which gives 'Tap\nhere', and the nested level's margin and bullet sit 100 further
        // in.
        Collections.sort(items);
        Collections.sort(drawn);
        assertEquals(List.of("Open:100", "Tap\nhere:100", "here:200"), items);
        assertEquals(List.of("1.@0", "2.@0", "\u2022@100"), drawn);
    }
}
