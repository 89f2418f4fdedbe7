// Stand-in for the JPush SDK (cn.jpush.android), not served here.
package cn.jpush.android.api;

import java.io.Serializable;

/** Result of an SDK command. */
public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
