// Stand-in for the Weibo SDK's compiled anonymous task class com.sina.weibo.sdk.a.c$3, not served
// here: when the task's work is done, its result goes to the owner's main-thread handler.
package com.sina.weibo.sdk.a;

import java.util.concurrent.FutureTask;

class c$3<Params, Progress, Result> extends FutureTask<Result> {

    private final c<Params, Progress, Result> owner;

    c$3(c<Params, Progress, Result> owner, c.d<Params, Result> callable) {
        super(callable);
        this.owner = owner;
    }

    @Override
    protected void done() {
        try {
            owner.x.obtainMessage(0x0001, new c.a<Result>(owner, get())).sendToTarget();
        } catch (Exception e) {
            // cancelled or failed: nothing is posted
        }
    }
}
