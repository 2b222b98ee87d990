package us.zoom.contactscenter.pdf;

import us.zoom.contactscenter.util.BaseListener;

/**
 * This listener is handed to the primary page through setImageView.
 */
public interface PdfViewListener extends BaseListener {

    void onLoaded();
}
