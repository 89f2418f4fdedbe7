// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.api;

import java.io.Serializable;

/** Result of an alias operation. */
public class JPushMessage implements Serializable {
    /**
     * This class carries only alias, sequence and error code, unlike the JPush SDK's JPushMessage,
     * which also reports tags.
     */
    private final String alias;
    private final int sequence;
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
