/*
 * Feeds a pager with one PdfPageFragment per page position and uses the loaded document's page
 * count as its count. open() must run first: it stores the path, password and listeners, starts
 * the fragment executor and loads the document through the shared manager. Fragments are tracked
 * by position so that only the primary page holds the view listener. close() destroys the
 * fragments, closes the document and shuts down the executor.
 */
package us.zoom.contactscenter.pdf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;

public class PdfStatePagerAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = "PDFStatePagerAdapter";

    public String filePath;
    public String password;
    public boolean opened = false;
    public int pageCount;
    public int currentPage;
    public PdfDocument document;
    public PdfDocumentManager documentManager;
    /**
     * Built with no arguments, so it binds to the looper of the thread that constructs the
     * adapter, and posted callbacks run there.
     */
    public Handler handler = new Handler();
    public PageListener pageListener;
    public PdfViewListener viewListener;
    public HashMap<Integer, PdfPageFragment> fragments = new HashMap<>();

    public PdfStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public static PageListener getPageListener(PdfStatePagerAdapter adapter) {
        return adapter.pageListener;
    }

    public static Handler getHandler(PdfStatePagerAdapter adapter) {
        return adapter.handler;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Keeps the map limited to fragments the pager still holds, so setActivePage and
        // setProgress only see live pages.
        fragments.remove(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses the tracked fragment for this position; a null entry falls through and is
        // replaced by a new fragment.
        if (fragments.containsKey(position)) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }
        PdfPageFragment page = PdfPageFragment.newInstance(filePath, this.password, position);
        fragments.remove(position);
        fragments.put(position, page);
        return page;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // setProgress later uses currentPage to choose which fragment receives the progress.
        this.currentPage = position;
        setActivePage(position);
    }

    public void close(PDFViewPager pager) {
        // Fragments go first so their listeners are detached before the document closes; closing
        // through the manager may also release the native library if this was its last document.
        destroyFragments(pager);

        if (document != null) {
            if (documentManager != null) {
                documentManager.closeDocument(document);
            }
            document = null;
        }

        PdfPageFragment.shutdownExecutor();
        opened = false;
    }

    public final void setActivePage(int position) {
        for (Integer key : fragments.keySet()) {
            PdfPageFragment fragment = fragments.get(key);
            if (fragment == null) {
                continue;
            }

            if (key == position) {
                fragment.setListener(viewListener);
            } else {
                fragment.detachListener();
            }
        }
    }

    public final void destroyFragments(PDFViewPager pager) {
        for (Integer key : fragments.keySet()) {
            PdfPageFragment fragment = fragments.get(key);
            if (fragment != null) {
                fragment.detachListener();
                // Calls the base destroyItem directly because the override removes entries from
                // the map being iterated here; the map is cleared after the loop instead.
                super.destroyItem(pager, key, fragment);
            }
        }

        fragments.clear();
    }

    public interface PageListener {
        void onPageLoaded(int pageIndex);
        void onPageRendered(int pageIndex);
    }

    public boolean open(String filePath, String password, PageListener pageListener, PdfViewListener viewListener) {
        this.filePath = filePath;
        this.password = password;
        this.pageListener = pageListener;
        this.viewListener = viewListener;
        this.documentManager = PdfDocumentManager.getInstance();

        // Runs before the checks below, so the executor is started even when the path is empty or
        // the document is already open.
        PdfPageFragment.initExecutor();

        if (filePath == null || filePath.length() <= 0) {
            return false;
        }

        // A repeat open returns true without reloading, even though the new path, password and
        // listeners have already been stored.
        if (opened) {
            return true;
        }

        document = documentManager.createDocument(filePath, password);
        document.setListener(documentListener);

        try {
            document.load();
            pageCount = document.getPageCount();
            opened = true;
        } catch (Exception e) {
            return false;
        }
        notifyDataSetChanged();

        return true;
    }

    public boolean cacheBitmap(int pageIndex, Bitmap bitmap) {

        if (bitmap == null || !opened) {
            return false;
        }

        if (document == null || pageIndex >= pageCount || pageIndex < 0) {
            return false;
        }

        // Adds a page sized to the bitmap, for example 1080 by 1920, then writes the pixels under
        // the returned id; a failed write returns false.
        long pageId = document.addPage(pageIndex, bitmap.getWidth(), bitmap.getHeight(), 0);
        if (!document.writePage(pageId, bitmap)) {
            return false;
        }

        return true;
    }

    public void onPageSelected(int pageIndex) {
        setActivePage(pageIndex);
    }

    public boolean setProgress(float progress) {
        PdfPageFragment fragment = fragments.get(currentPage);
        if (fragment == null) {
            return false;
        }
        // The float is truncated toward zero, so 42.9 becomes 42.
        return fragment.setProgress((int) progress);
    }

    // Forwards document callbacks to the page listener on the handler's thread
    public PdfDocument.Listener documentListener = new PdfDocument.Listener() {
        @Override
        public void onPageLoaded(final int pageIndex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pageListener != null) {
                        pageListener.onPageLoaded(pageIndex);
                    }
                }
            });
        }

        @Override
        public void onPageRendered(final int pageIndex) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pageListener != null) {
                        pageListener.onPageRendered(pageIndex);
                    }
                }
            });
        }
    };
}
