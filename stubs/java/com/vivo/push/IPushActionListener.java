// Stand-in for the vivo push SDK, not served here.
package com.vivo.push;

/** Result of a push client action; state 0 is success. */
public interface IPushActionListener {
    void onStateChanged(int state);
}
