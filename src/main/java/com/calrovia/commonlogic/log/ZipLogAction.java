/*
 * Mutable holder pairing a zip file path with a listener that is told, through onResult, whether
 * the operation succeeded and which file it produced.
 */
package com.calrovia.commonlogic.log;

public class ZipLogAction {

    private String mZipFilePath = null;
    private OnZipResultListener mListener = null;

    public ZipLogAction(OnZipResultListener listener, String filePath) {
        mListener = listener;
        mZipFilePath = filePath;
    }

    public String getZipFilePath() {
        return mZipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        mZipFilePath = zipFilePath;
    }

    public OnZipResultListener getListener() {
        return mListener;
    }

    public void setListener(OnZipResultListener listener) {
        mListener = listener;
    }


    /**
     * Receives the success flag together with the resulting file path.
     */
    public interface OnZipResultListener {
        void onResult(boolean isSuccess, String filePath);
    }
}
