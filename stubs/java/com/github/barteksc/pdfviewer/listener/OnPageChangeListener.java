// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; the served build loads native pdfium), not served here.
package com.github.barteksc.pdfviewer.listener;

/** Called when the shown page changes. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
