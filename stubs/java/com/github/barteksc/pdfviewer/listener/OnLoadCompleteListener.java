// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; the served build loads native pdfium), not served here.
package com.github.barteksc.pdfviewer.listener;

/** Called once the document is open, with its page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
