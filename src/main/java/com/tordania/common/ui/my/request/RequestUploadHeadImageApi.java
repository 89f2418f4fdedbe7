/*
 * Uploads a user's head image as a multipart form through ApiService. It combines the fixed fields
 * of a RequestHeadImageFileBean built with 0, the user id as modelId and the image file. The
 * method returns right after subscribing; the caller's observer receives the result.
 */
package com.tordania.common.ui.my.request;

import android.content.Context;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.RequestHeadImageFileBean;
import com.tordania.common.bean.UploadHeadImageBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestUploadHeadImageApi {

    /**
     * 上传头像
     */
    public static void uploadHeadImage(Context context, String photoUrl, String userId, BaseObserver<UploadHeadImageBean> observer) {

        // photoUrl is used as a local file path; no existence check is made before building the
        // request.
        File file = new File(photoUrl);
        // OkHttp reads the file's bytes when the request body is written, not at this line.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestHeadImageFileBean requestHeadImageFileBean = new RequestHeadImageFileBean(0);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("modelName", requestHeadImageFileBean.getModelName())
                .addFormDataPart("key", requestHeadImageFileBean.getKey())
                .addFormDataPart("serviceName", requestHeadImageFileBean.getServiceName())
                .addFormDataPart("modelId", userId)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();

        // The caller's observer is subscribed directly, so success and failure handling are
        // entirely its own.
        RetrofitManager.getInstance().create(ApiService.class)
                .uploadHeadImageFile(multipartBody)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }
}
