/*
 * Callbacks a PDF view receives when loading finishes and when a page renders.
 */
package us.zoom.contactscenter.pdf;

import us.zoom.contactscenter.util.IListener;

public interface PdfViewListener extends IListener {

    void onLoaded();

    void onPageRendered();
}
