/*
 * Caches one signing-status record with the id of the user it was stored for, in a lazily created
 * single instance; checkUser, used by isSign and isEmpty, drops the record when the logged-in
 * user's id differs, so isEmpty then reports true.
 */
package com.tordania.fz_main.main.utils;

import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.signcontract.model.SignInfoModel;

/**
 * 单例
 * 判断是否签约
 * 通过判空来判断是否需要请求接口
 */
public class SignContracts {

    public static SignContracts getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final SignContracts INSTANCE = new SignContracts();
    }

    private SignInfoModel mInfo;

    private long id;

    public SignInfoModel getInfo() {
        return mInfo;
    }

    public void setInfo(SignInfoModel info, long id) {
        mInfo = info;
        this.id = id;
    }

    public boolean isSign() {
        // The && stops before mInfo is read whenever checkUser found it null or just cleared it.
        return checkUser() && mInfo.isIsSign();
    }

    private boolean checkUser() {
        if (mInfo == null) {
            return false;
        }
        boolean result = id == AppConfig.getInstance().getUserData().getId();
        if (!result) {
            mInfo = null;
        }
        return result;
    }

    public boolean isEmpty() {
        return !checkUser();
    }
}
