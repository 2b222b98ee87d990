/*
 * A holder of native entry points that cannot be instantiated. Only initLibrary and destroyLibrary
 * are public; opening, querying, rendering and closing are package-private and are used by
 * PdfDocument, which owns each handle.
 */
package us.zoom.contactscenter.pdf;

import android.graphics.Bitmap;

/**
 * The native PDF engine. The library is set up once before the first document opens and torn down
 * when the last one closes (PdfDocumentManager). A document is a handle: 0 means it could not be
 * opened. Page sizes are in points (1/72 inch).
 */
public final class PdfiumSDK {
    private PdfiumSDK() {
    }

    public static native void initLibrary();

    public static native void destroyLibrary();

    /**
     * PdfDocument.load turns a 0 result into an IOException.
     */
    static native long openDocument(String filePath, String password);

    static native void closeDocument(long document);

    static native int getPageCount(long document);

    static native double getPageWidth(long document, int pageIndex);

    static native double getPageHeight(long document, int pageIndex);

    /** Draws the page scaled to the bitmap's size; false when it can't. */
    static native boolean renderPage(long document, int pageIndex, Bitmap bitmap);
}
