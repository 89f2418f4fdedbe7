package com.calrovia.weidong.lswebview.share.param;

/**
 * Outcome of one share: state 1 failed, 2 succeeded, 3 cancelled; with the target asked for, the
 * target that started the flow, the platform id and the param shared.
 */
public class Result {
    public static final int STATE_FAIL = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_CANCEL = 3;

    public int mState;
    public int mTarget;
    public int mFirstTarget;
    public int mPlatform;
    public ShareParam mParam;
    public String msg;
    private ShareError erorr;

    public static Result stateOf(int state) {
        Result result = new Result();
        result.mState = state;
        return result;
    }

    public int getState() {
        return mState;
    }

    public ShareError getErorr() {
        return erorr;
    }

    public void setErorr(ShareError erorr) {
        this.erorr = erorr;
        this.msg = erorr == null ? null : erorr.getMsgByCode();
    }
}
