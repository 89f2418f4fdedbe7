// Stand-in for the JStyle band SDK (com.jstyle.blesdk2025), not served here.
package com.jstyle.blesdk2025.callback;

import java.util.Map;

/** Receives what BleSDK.DataParsingWithData decodes from the band. */
public interface DataListener2025 {
    /** A decoded reply: "dataType", "dataEnd" and "dicData". */
    void dataCallback(Map<String, Object> map);

    /** A raw stream packet (the ECG waveform). */
    void dataCallback(byte[] value);
}
