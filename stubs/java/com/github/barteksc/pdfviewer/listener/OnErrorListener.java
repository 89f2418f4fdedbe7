// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; the served build loads native pdfium), not served here.
package com.github.barteksc.pdfviewer.listener;

/** Called when the document can't be opened. */
public interface OnErrorListener {
    void onError(Throwable t);
}
