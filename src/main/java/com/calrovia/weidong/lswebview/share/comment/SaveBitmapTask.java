/*
 * Turns a finished Bolts task carrying a file path into a call of onSuccess or onFail.
 */
package com.calrovia.weidong.lswebview.share.comment;

import com.calrovia.weidong.lswebview.share.param.ShareError;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation of a bitmap save: the saved file's path, or the error it failed with.
 */
public abstract class SaveBitmapTask implements Continuation<String, Void> {

    @Override
    public Void then(Task<String> task) {
        // A null result also counts as a failure; for example, a cancelled task is not faulted and
        // has no error, so onFail gets CODE_SAVE_FAIL with a null message.
        if (task.isFaulted() || task.getResult() == null) {
            Exception e = task.getError();
            // A ShareError, as BitmapUtil throws, passes through with its code; any other
            // exception is wrapped as CODE_SAVE_FAIL with its message.
            onFail(e instanceof ShareError ? (ShareError) e
                    : ShareError.make(ShareError.CODE_SAVE_FAIL, e == null ? null : e.getMessage()));
        } else {
            onSuccess(task.getResult());
        }
        return null;
    }

    public abstract void onSuccess(String path);

    public abstract void onFail(ShareError error);
}
