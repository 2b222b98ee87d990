/*
 * Wraps one native handle from PdfiumSDK and a map of bitmaps under increasing keys. Every query
 * opens the document lazily through ensureOpen, so an unopenable document reads as zero pages with
 * no valid index. Rendered or externally supplied bitmaps stay in the map until releaseRender or
 * close recycles them; close also frees the handle. The stateful methods are synchronized on the
 * instance.
 */
package us.zoom.contactscenter.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One PDF file opened with PdfiumSDK. Rendered pages are kept under a key (never 0) until
 * released; a page can also be given its bitmap from outside (addPage and writePage).
 */
public class PdfDocument {

    public interface Listener {
        void onPageLoaded(int pageIndex);

        void onPageRendered(int pageIndex);
    }

    private final String path;
    private final String password;
    /**
     * Native document handle; 0 while the document is unopened or closed.
     */
    private long handle;
    private int pageCount;
    /**
     * Keys start at 1 and only grow, even across close, so 0 can signal failure from renderPage
     * and addPage.
     */
    private long nextKey = 1;
    private final Map<Long, Bitmap> renders = new HashMap<>();
    private Listener listener;

    public PdfDocument(String path, String password) {
        this.path = path;
        this.password = password;
    }

    public String getPath() {
        return path;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Opens the file; throws when the engine can't read it. Each page is then reported loaded. */
    public synchronized void load() throws IOException {
        // A document that is already open returns here, without reopening or reporting its pages
        // again.
        if (handle != 0) {
            return;
        }
        handle = PdfiumSDK.openDocument(path, password);
        if (handle == 0) {
            throw new IOException("Cannot open " + path);
        }
        pageCount = PdfiumSDK.getPageCount(handle);
        // Runs under the instance lock on the loading thread. A listener set after the open never
        // hears about loaded pages.
        if (listener != null) {
            for (int i = 0; i < pageCount; i++) {
                listener.onPageLoaded(i);
            }
        }
    }

    /** Opens the file on first use, so pages can be read from a document that nobody loaded. */
    private boolean ensureOpen() {
        try {
            load();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized int getPageCount() {
        // While opening keeps failing, every call retries the native open and answers 0 pages.
        return ensureOpen() ? pageCount : 0;
    }

    public synchronized boolean isValidPage(int pageIndex) {
        return ensureOpen() && pageIndex >= 0 && pageIndex < pageCount;
    }

    public synchronized double getPageWidth(int pageIndex) {
        return isValidPage(pageIndex) ? PdfiumSDK.getPageWidth(handle, pageIndex) : 0;
    }

    public synchronized double getPageHeight(int pageIndex) {
        return isValidPage(pageIndex) ? PdfiumSDK.getPageHeight(handle, pageIndex) : 0;
    }

    /** Renders the page at this size; null when the page or the size is not valid. */
    public synchronized Bitmap render(int pageIndex, int width, int height) {
        if (width <= 0 || height <= 0 || !isValidPage(pageIndex)) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A failed native render recycles the new bitmap, so the caller gets neither the bitmap
        // nor a key.
        if (!PdfiumSDK.renderPage(handle, pageIndex, bitmap)) {
            bitmap.recycle();
            return null;
        }
        if (listener != null) {
            listener.onPageRendered(pageIndex);
        }
        return bitmap;
    }

    /** Renders the page and keeps the result; returns its key, or 0 when nothing was rendered. */
    public synchronized long renderPage(int pageIndex, int width, int height, int flags) {
        Bitmap bitmap = render(pageIndex, width, height);
        return bitmap == null ? 0 : keep(bitmap);
    }

    /** Copies a kept render into the given bitmap, scaled to it. */
    public synchronized void setBitmap(long key, Bitmap bitmap) {
        // An unknown key, a null target, or the kept bitmap itself is left untouched. Otherwise
        // the render is scaled to the target: a 200 by 300 render copied into a 100 by 150 bitmap
        // is halved.
        Bitmap render = renders.get(key);
        if (render != null && bitmap != null && render != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(Bitmap.createScaledBitmap(render, bitmap.getWidth(), bitmap.getHeight(), true), 0, 0, null);
        }
    }

    public synchronized void releaseRender(long key) {
        Bitmap render = renders.remove(key);
        if (render != null) {
            render.recycle();
        }
    }

    /** Makes room for a page bitmap given from outside; returns its key, or 0 for a bad page. */
    public synchronized long addPage(int pageIndex, int width, int height, int flags) {
        if (width <= 0 || height <= 0 || !isValidPage(pageIndex)) {
            return 0;
        }
        // The kept bitmap starts blank and is filled later by writePage.
        return keep(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public synchronized boolean writePage(long key, Bitmap bitmap) {
        Bitmap page = renders.get(key);
        if (page == null || bitmap == null) {
            return false;
        }
        // The source is drawn at the origin without scaling, so a larger bitmap is clipped to the
        // page and a smaller one covers only its top-left area.
        new Canvas(page).drawBitmap(bitmap, 0, 0, null);
        return true;
    }

    /** Pages are not held open one by one, so closing a page has nothing to free. */
    public void closePage(int pageIndex) {
    }

    public synchronized void close() {
        // Keys handed out earlier become unknown once their bitmaps are recycled. Closing twice is
        // harmless because the handle is zeroed, and a later query opens the file again.
        for (Bitmap render : renders.values()) {
            render.recycle();
        }
        renders.clear();
        if (handle != 0) {
            PdfiumSDK.closeDocument(handle);
            handle = 0;
        }
    }

    private long keep(Bitmap bitmap) {
        long key = nextKey++;
        renders.put(key, bitmap);
        return key;
    }
}
