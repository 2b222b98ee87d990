/*
 * Keeps one shared, path-keyed registry of open PDF documents and ties the native Pdfium library's
 * lifetime to it. Creating a document initializes the library on first use, and closing the last
 * registered document destroys it again. openDocument reuses the registered document for a path
 * and falls back to createDocument only when none is found. closeDocument closes the document and
 * drops its entry, then releases the library once the map is empty.
 */
package us.zoom.contactscenter.pdf;

import java.util.concurrent.ConcurrentHashMap;

public class PdfDocumentManager {
    public static PdfDocumentManager instance;
    public ConcurrentHashMap<String, PdfDocument> documents = new ConcurrentHashMap<>();
    /**
     * Guards the native calls so initLibrary and release each call Pdfium only when this flag
     * actually changes.
     */
    public boolean initialized = false;

    public static synchronized PdfDocumentManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new PdfDocumentManager();
        return instance;
    }

    public final void release() {
        if (initialized) {
            PdfiumSDK.destroyLibrary();
            initialized = false;
        }
    }

    public final void initLibrary() {
        if (!initialized) {
            PdfiumSDK.initLibrary();
            initialized = true;
        }
    }

    public PdfDocument createDocument(String filePath, String password) {
        initLibrary();

        PdfDocument document = new PdfDocument(filePath, password);
        // A second create for the same path replaces the map entry without closing the earlier
        // document object.
        documents.put(filePath, document);
        return document;
    }

    public PdfDocument openDocument(String filePath, String password) {
        PdfDocument document = getDocument(filePath);
        if (document == null) {
            document = createDocument(filePath, password);
        }
        return document;
    }

    public PdfDocument getDocument(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            if (documents.containsKey(filePath)) {
                return documents.get(filePath);
            }
        }
        return null;
    }

    public void closeDocument(PdfDocument document) {
        if (document == null) {
            return;
        }

        document.close();
        documents.remove(document.getPath());

        if (documents.isEmpty()) {
            release();
        }
    }
}
