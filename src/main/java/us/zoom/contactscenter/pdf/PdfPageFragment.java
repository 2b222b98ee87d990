/*
 * Shows one page of a PDF in a zoomable image view, and renders it in the background only while a
 * listener is attached. setListener marks the fragment as listening, then either starts a render
 * or reuses a render key it already holds. startRender sizes the page, allocates a bitmap and runs
 * an AsyncTask whose key is stored in bitmapKey; showCachedBitmap then hands that key and the
 * bitmap to the document and the view. The render key, bitmap and loading dialog are shared state,
 * released by recycleResources, dismissLoading, detachListener and onDestroy, and setListener acts
 * only after onCreateView has run.
 */
package us.zoom.contactscenter.pdf;

import android.content.Context;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import torbevan.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.BaseFragment;
import us.zoom.contactscenter.photopicker.TouchImageView;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class PdfPageFragment extends BaseFragment {

    /**
     * Single background thread shared by every page fragment; while it is null, startRender falls
     * back to AsyncTask.execute().
     */
    public static ExecutorService executor;

    public final String tag = "PDFPageFragment";

    public PdfViewListener listener;
    public static final String ARG_FILE_PATH = "pdf_file";
    public static final String ARG_P_NUMBER = "pdf_pNumber";
    public static final String ARG_PAGE_NUM = "pdf_page_num";

    public String filePath = null;
    public String pNumber = null;
    public int pageNum = -1;

    public PdfDocument pdfDocument;
    public PdfDocumentManager documentManager;
    public int renderWidth;
    public int renderHeight;

    public TouchImageView imageView;

    public ProgressDialog loadingDialog = null;

    /**
     * Key returned by pdfDocument.renderPage; 0 means no render is held, and a nonzero key is
     * given back through releaseRender.
     */
    public long bitmapKey = 0;

    public Bitmap bitmap;
    public AsyncTask<Void, Void, Long> renderTask;

    /**
     * True from setListener until detachListener; rendering blocks overlapping renders, and
     * viewCreated is set at the end of onCreateView.
     */
    public boolean isListening = false;
    public boolean rendering = false;
    public boolean viewCreated = false;

    public PdfPageFragment() {}

    public static void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        // After shutdown, renders use execute() until initExecutor is called again.
        executor = null;
    }

    public static PdfPageFragment newInstance(String filePath, String pNumber, int pageNum) {
        PdfPageFragment fragment = new PdfPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE_PATH, filePath);
        args.putString(ARG_P_NUMBER, pNumber);
        args.putInt(ARG_PAGE_NUM, pageNum);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean dispatchPageKey(int keyCode) {
        // Page keys reach the image view only while a listener is attached.
        if (imageView != null && isListening) {
            return imageView.onPageKey(keyCode);
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pdf_page, container, false);

        imageView = view.findViewById(R.id.imageview);
        imageView.setOnViewPortChangedListener(new TouchImageView.OnViewPortChangedListener() {
            @Override
            public void onViewPortChanged() {
                // The listener hears viewport changes only once a rendered bitmap is on screen.
                if (listener != null && imageView.getDrawable() != null) {
                    listener.onPageRendered();
                }
            }
        });

        Bundle args = getArguments();

        // Saved state wins over the arguments, so a recreated fragment keeps its page; a missing
        // page number becomes -1, which startRender rejects.
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString(ARG_FILE_PATH);
            pNumber = savedInstanceState.getString(ARG_P_NUMBER);
            pageNum = savedInstanceState.getInt(ARG_PAGE_NUM, -1);
        } else if (args != null) {
            filePath = args.getString(ARG_FILE_PATH);
            pNumber = args.getString(ARG_P_NUMBER);
            pageNum = args.getInt(ARG_PAGE_NUM, -1);
        }

        documentManager = PdfDocumentManager.getInstance();
        pdfDocument = documentManager.openDocument(filePath, pNumber);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        // The task is cancelled whether it is queued or running. It returns null when cancelled, so
        // onPostExecute ignores it.
        if (renderTask != null) {
            renderTask.cancel(true);
            renderTask = null;
        }
        dismissLoading();
        super.onDestroy();
        // The held render key and bitmap are freed here, before the page itself is closed.
        recycleResources();
        if (pdfDocument != null) {
            pdfDocument.closePage(pageNum);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A render still running on resume gets a loading dialog; showLoading does nothing if one
        // is already open.
        if (isListening && rendering) {
            showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_FILE_PATH, filePath);
        outState.putString(ARG_P_NUMBER, pNumber);
        outState.putInt(ARG_PAGE_NUM, pageNum);
    }

    public static void initExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public final void calculateRenderSize(int pageNum) {
        // Tablets size the page against the screen in dp, phones against device density.
        if (DeviceUtils.isTablet(getContext())) {
            calculateFitToScreen(pageNum);
        } else {
            calculateFitToWidth(pageNum);
        }
    }

    public final void calculateFitToScreen(int pageNum) {
        int screenWidth = ZmUIUtils.getScreenWidth(getActivity());
        int screenHeight = ZmUIUtils.getScreenHeight(getActivity());
        this.renderWidth = 0;
        this.renderHeight = 0;
        try {
            double pageWidth = pdfDocument.getPageWidth(pageNum);
            double pageHeight = pdfDocument.getPageHeight(pageNum);
            // Start at full screen height and switch to full screen width only if the page would
            // then be no wider than the screen. Example: page 612x792, screen 400x800 gives width
            // 612/792*800 ≈ 618, which exceeds 400, so the size stays 618x800.
            double renderWidth = pageWidth / pageHeight * screenHeight;
            double renderHeight = screenHeight;
            if (screenWidth >= renderWidth) {
                renderHeight = pageHeight * screenWidth / pageWidth;
                renderWidth = screenWidth;
            }
            // Both values are taken as dp, converted to pixels and rounded down to a multiple of
            // 4, e.g. 1237 becomes 1236; an exception leaves both at 0, so no bitmap is made.
            this.renderWidth = ZmUIUtils.dpToPx(getActivity(), (float) renderWidth) / 4 * 4;
            this.renderHeight = ZmUIUtils.dpToPx(getActivity(), (float) renderHeight) / 4 * 4;
        } catch (Exception ex) {}
    }

    public final void calculateFitToWidth(int pageNum) {
        int dpi = ZmUIUtils.getDensityDpi(getActivity());
        float screenWidth = getResources().getDisplayMetrics().xdpi;
        float screenHeight = getResources().getDisplayMetrics().ydpi;

        // The limits are twice the screen's physical dots per inch on each axis.
        float maxWidth = screenWidth * 2;
        float maxHeight = screenHeight * 2;

        this.renderWidth = 0;
        this.renderHeight = 0;
        try {
            double pageWidth = this.pdfDocument.getPageWidth(pageNum);
            double pageHeight = this.pdfDocument.getPageHeight(pageNum);
            // PDF sizes are in points at 72 per inch, so 612 points at 480 dpi becomes 4080
            // pixels.
            double bitmapWidth = pageWidth * dpi / 72;
            double bitmapHeight = pageHeight * dpi / 72;
            if (bitmapWidth > maxWidth || bitmapWidth > maxHeight) {
                if (bitmapWidth > 0 && bitmapHeight > 0) {
                    // Cross-multiplying compares aspect ratios without division. Example: limits
                    // 800x800 and bitmap 4080x5280 give 3,264,000 < 4,224,000, so width is 800 and
                    // height 4,224,000/4080 ≈ 1035, stored as 1032 after rounding.
                    double rWidth = maxHeight * bitmapWidth;
                    double rHeight = maxWidth * bitmapHeight;
                    if (rWidth >= rHeight) {
                        this.renderWidth = (int) (rWidth / bitmapHeight);
                        this.renderHeight = (int) maxHeight;
                    } else {
                        this.renderWidth = (int) maxWidth;
                        this.renderHeight = (int) (rHeight / bitmapWidth);
                    }
                }
            } else {
                this.renderWidth = (int) bitmapWidth;
                this.renderHeight = (int) bitmapHeight;
            }
        } catch(Exception ex) {
        }

        this.renderWidth = this.renderWidth / 4 * 4;
        this.renderHeight = this.renderHeight / 4 * 4;
    }

    public final synchronized void startRender() {
        // A negative page number or a render already under way makes the call do nothing.
        if (pageNum < 0) return;
        if (rendering) return;
        rendering = true;
        // The previous key and bitmap are released before new ones are sized and allocated.
        recycleResources();
        calculateRenderSize(pageNum);
        // createBitmap may halve renderWidth and renderHeight, and the background render reads the
        // halved values.
        createBitmap();
        renderTask = new AsyncTask<Void, Void, Long>() {
            @Override
            public Long doInBackground(Void... voids) {
                if (renderWidth > 0 && renderHeight > 0) {
                    long key = renderPage(renderWidth, renderHeight);
                    // A cancelled task releases its own key here, because the key is never stored
                    // in bitmapKey.
                    if (!isCancelled()) {
                        return key;
                    }
                    if (key != 0 && pdfDocument != null) {
                        pdfDocument.releaseRender(key);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Long key) {
                // A null key means the size was 0. In that case no page is shown.
                if (key == null) key = 0L;
                dismissLoading();
                // rendering and renderTask are cleared before showing, so a later setListener can
                // start a new render.
                bitmapKey = key;
                rendering = false;
                renderTask = null;
                showCachedBitmap();
            }
        };

        if (executor == null) {
            renderTask.execute();
        } else {
            renderTask.executeOnExecutor(executor);
        }
    }

    public final long renderPage(int width, int height) {
        // Returns 0 for no document, a negative page or an invalid page, and every caller reads 0
        // as no render.
        if (pdfDocument != null && pageNum >=0) {
            if (!pdfDocument.isValidPage(pageNum)) {
                return 0;
            }
            return pdfDocument.renderPage(pageNum, width, height, 0);
        }
        return 0;
    }

    public final void showToast(String message) {
        // The toast is shown through the application context from ZoomCCInterface, not this
        // fragment's context.
        Context app = ZoomCCInterface.INSTANCE.getApplication();
        ToastUtil.show(app, message, Toast.LENGTH_LONG);
    }

    public final void createBitmap() {
        Bitmap tmpBitmap = null;

        // Halve the size until the bitmap fits in memory
        boolean oom = false;
        // On OutOfMemoryError both sides are halved and the allocation retried, e.g. 2000x3000
        // then 1000x1500. The loop ends after the first attempt that does not throw, including a
        // zero size that allocates nothing.
        do {
            try {
                if (renderWidth > 0 && renderHeight > 0) {
                    // Create the bitmap
                    tmpBitmap = Bitmap.createBitmap(
                            renderWidth, renderHeight, Bitmap.Config.ARGB_8888);
                }
                oom = true;
            } catch (OutOfMemoryError e) {
                renderWidth = renderWidth / 2;
                renderHeight = renderHeight / 2;
            }
        } while (!oom);

        // With no new bitmap, an error toast with the page number appears and the current bitmap
        // field is left as it was.
        if (tmpBitmap == null) {
            showToast(getString(R.string.zm_msg_pdf_page_err, pageNum));
            return;
        }

        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = tmpBitmap;
    }

    public final void recycleResources() {
        // The image view is cleared before the bitmap is recycled, so the view never holds a
        // recycled bitmap.
        if (bitmapKey != 0 && pdfDocument != null) {
            pdfDocument.releaseRender(bitmapKey);
        }
        bitmapKey = 0;

        if (imageView != null) {
            imageView.setImageBitmap(null);
        }

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final void dismissLoading() {
        // The reference is dropped even if the dialog was not showing, so the next showLoading
        // builds a fresh one.
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public final void showLoading() {
        // Only one loading dialog exists at a time.
        if (loadingDialog != null) return;

        String loadingStr = getString(R.string.zm_msg_loading);

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setMessage(loadingStr);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void detachListener() {
        if (!isListening) return;
        isListening = false;
        // Cancelling resets rendering so a later setListener can render again. recycleResources
        // then sets bitmapKey to 0, which forces that render.
        if (renderTask != null) {
            renderTask.cancel(true);
            renderTask = null;
            rendering = false;
            dismissLoading();
        }
        listener = null;
        recycleResources();
    }

    public final void showCachedBitmap() {
        if (!isListening) return;

        // Nothing is shown, and the listener is not told, without a render key, a bitmap and a
        // positive size.
        if (bitmapKey == 0 || bitmap == null || renderWidth <= 0 || renderHeight <= 0) {
            return;
        }

        pdfDocument.setBitmap(bitmapKey, bitmap);
        imageView.setImageBitmap(bitmap);

        if (listener != null) {
            listener.onPageRendered();
        }
    }

    /**
     * Shows how far the render has got in the loading dialog; false when no dialog is showing.
     */
    public boolean setProgress(int progress) {
        if (loadingDialog == null) return false;
        loadingDialog.setProgress(progress);
        return true;
    }

    public void setListener(PdfViewListener listener) {
        // Ignored before onCreateView and while a listener is already attached, so a second
        // listener never replaces the first.
        if (!viewCreated || isListening) return;
        isListening = true;

        this.listener = listener;

        // With no render key, a new render starts behind a loading dialog; otherwise the held
        // render is shown again.
        if (bitmapKey == 0) {
            showLoading();
            startRender();
        } else {
            showCachedBitmap();
        }
    }
}
