// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; the served build loads native pdfium), not served here.
package com.github.barteksc.pdfviewer.listener;

/** Called while the pages scroll. */
public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
