package com.neurosky.AlgoSdk;

/**
 * Stand-in for the NeuroSky ECG algorithm SDK (com.neurosky.AlgoSdk.NskAlgoSdk, not served), with
 * only the members the app calls. Samples are streamed in through the static NskAlgoDataStream and
 * handed to the listener of the most recently created instance: a raw sample (type 6) comes back
 * as one ECG sample (index type 9) with the same value; the sample counter (type 7) only marks a
 * block of samples and yields nothing.
 */
public class NskAlgoSdk {

    public static final int TYPE_ECG_COUNTER = 7;
    public static final int TYPE_ECG_RAW = 6;
    public static final int INDEX_ECG_SAMPLE = 9;

    private static NskAlgoSdk current;

    private OnECGAlgoIndexListener listener;

    public NskAlgoSdk() {
        current = this;
    }

    public void setOnECGAlgoIndexListener(OnECGAlgoIndexListener listener) {
        this.listener = listener;
    }

    /** Feeds length values of data of the given type; returns 0 when taken, -1 when not. */
    public static int NskAlgoDataStream(int type, short[] data, int length) {
        NskAlgoSdk sdk = current;
        if (sdk == null || data == null || length < 0 || length > data.length) {
            return -1;
        }
        if (type == TYPE_ECG_RAW && sdk.listener != null) {
            for (int i = 0; i < length; i++) {
                sdk.listener.onECGAlgoIndex(INDEX_ECG_SAMPLE, data[i]);
            }
        }
        return 0;
    }

    public interface OnECGAlgoIndexListener {
        void onECGAlgoIndex(int type, int value);
    }
}
