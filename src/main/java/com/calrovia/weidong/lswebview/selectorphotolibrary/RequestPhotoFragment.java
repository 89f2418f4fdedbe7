/*
 * Gets one photo from the gallery or the camera, crops it to a square and reports the cropped
 * file's Uri. Work starts as soon as the fragment attaches, chosen by the request_type argument
 * from newInstance. Camera use may first ask for permission and then resume in
 * onRequestPermissionsResult. Every result arrives in onActivityResult. A picked or captured image
 * goes to beginCrop, which picks an output file and starts the crop. The crop result then reaches
 * the callback, which must be set before results arrive.
 */
package com.calrovia.weidong.lswebview.selectorphotolibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.calrovia.utils.FileUtilCommon;
import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.selectorphotolibrary.bean.ImgOptions;
import com.calrovia.weidong.lswebview.selectorphotolibrary.crop.Crop;
import com.calrovia.weidong.lswebview.selectorphotolibrary.utils.FileUtils;
import com.calrovia.weidong.lswebview.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class RequestPhotoFragment extends Fragment {
    private static final String TAG = RequestPhotoFragment.class.getSimpleName();
    private static final int REQUEST_CAMERA = 100;//拍照回调
    private static final int REQUEST_IMAGE = 101;
    /**
     * Permission request code for the camera; it is the only code onRequestPermissionsResult
     * handles.
     */
    public static final int CAMERA_CODE = 20002;
    /**
     * Extra read from the gallery result for the list of chosen file paths; only the first is
     * used.
     */
    private static final String EXTRA_DATA = "extra_data";

    private Activity activity;
    /**
     * Crop destination, set in beginCrop and handed to the callback after a successful crop.
     */
    private Uri outputUri;
    /**
     * File the camera writes into; it is deleted when capture is cancelled.
     */
    private File cameraFile;
    private OnRequestPhotoCallback onRequestPhotoCallback;

    /**
     * request_type 1 opens the gallery and 0 the camera once the fragment attaches; any other
     * value starts nothing.
     */
    public static RequestPhotoFragment newInstance(int request_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("request_type", request_type);
        RequestPhotoFragment fragment = new RequestPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so a non-Activity host throws ClassCastException.
        // Arguments must come from newInstance, or getArguments returns null and the next line
        // throws.
        this.activity = (Activity) context;
        int type = getArguments().getInt("request_type");
        // 1：相册，0：相机
        if (type == 1) {
            showAlbumAction();
        } else if (type == 0) {
            showCameraAction();
        }
    }


    /**
     * 打开相册
     */
    public void showAlbumAction() {
        ImgOptions options = new ImgOptions(0, true);
        startActivityForResult(SelectedPhotoActivity.makeIntent(activity, options), REQUEST_IMAGE);
    }

    /**
     * 打开相机
     */
    public void showCameraAction() {
        // The target file is created before the permission check, so startCamera has a file to
        // write to even after a later, asynchronous grant.
        cameraFile = FileUtils.createTmpFile(activity);
        cameraApply();
    }

    /**
     * 调用相机
     */
    public void cameraApply() {
        if (checkReadPermissionAndRequest(Manifest.permission.CAMERA, CAMERA_CODE)) {
            startCamera();
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the camera is started later from onRequestPermissionsResult.
     */
    public boolean checkReadPermissionAndRequest(String permission, int code) {
        boolean isPower = checkReadPermission(permission);
        if (!isPower) {
            requestPermissions(new String[]{permission}, code);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否已授予该权限
     */
    public boolean checkReadPermission(String permission) {
        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求权限回调方法
        switch (requestCode) {
            case CAMERA_CODE:
                //判断权限是否有允许获取
                boolean isHas = checkReadPermission(Manifest.permission.CAMERA);
                if (isHas) {
                    startCamera();
                } else {
                    ToastUtil.showCustomCenterShowToast(activity, activity.getString(R.string.scale_lack_of_permission, activity.getString(R.string.scale_camera)));
                }
                break;
        }
    }

    /**
     * 跳转到系统相机 拍照
     * 注意，需要配置FileProvider
     */
    private void startCamera() {
        Uri cameraUri = null;
        if (cameraFile != null) {
            // Up to API 23 a file Uri is passed. Newer releases get a content Uri from the
            // FileProvider whose authority is the package name plus ".fileprovider", so that
            // provider must be configured.
            if (Build.VERSION.SDK_INT <= 23) {
                cameraUri = Uri.fromFile(cameraFile);
            } else {
                cameraUri = FileProvider.getUriForFile(activity, getFileProviderName(activity), cameraFile);
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles image capture, a toast is shown and no callback is made.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            // Without a file the camera still opens but gets no EXTRA_OUTPUT, and a successful
            // result is then ignored.
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            }
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtil.showCustomCenterShowToast(activity, activity.getString(R.string.scale_msg_no_camera));
        }
    }

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (cameraFile != null) {
                    Log.e(TAG, " dist=" + cameraFile.getAbsolutePath());
                    // The crop input is the captured file itself, not data from the returned
                    // intent.
                    Uri pictureSourceUri = Uri.fromFile(cameraFile);
                    beginCrop(pictureSourceUri);
                }
            } else {
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }
                if (onRequestPhotoCallback != null) {
                    onRequestPhotoCallback.onRequestPhotoFail();
                }
            }
        } else if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The gallery result carries a list of file paths, and only the first one is
                // cropped.
                ArrayList<String> resultUrl = data.getStringArrayListExtra(EXTRA_DATA);
                Uri pictureSourceUri = Uri.fromFile(new File(resultUrl.get(0)));
                beginCrop(pictureSourceUri);
            } else {
                if (onRequestPhotoCallback != null) {
                    onRequestPhotoCallback.onRequestPhotoFail();
                }
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            // 裁剪回调
            if (resultCode == Activity.RESULT_OK) {
                // outputUri is null only if this instance never started a crop.
                if (outputUri == null) {
                    if (onRequestPhotoCallback != null) {
                        onRequestPhotoCallback.onRequestPhotoFail();
                    }
                    return;
                }
                if (onRequestPhotoCallback != null) {
                    onRequestPhotoCallback.onRequestPhotoSuccess(outputUri);
                }
            } else {
                if (onRequestPhotoCallback != null) {
                    onRequestPhotoCallback.onRequestPhotoFail();
                }
            }
        } else {
            // An unrecognised request code is reported as a failure.
            if (onRequestPhotoCallback != null) {
                onRequestPhotoCallback.onRequestPhotoFail();
            }
        }
    }

    private void beginCrop(Uri uri) {
        Log.e(TAG, uri.toString());
        // Each crop writes a new timestamped .jpg in the .pic folder, which is created if missing.
        File file = new File(getHideFilePath());
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (Build.VERSION.SDK_INT > 23) {
            //兼容处理7.0
            outputUri = FileProvider.getUriForFile(activity, getFileProviderName(activity), file);
        } else {
            outputUri = Uri.fromFile(file);
        }
        // The assignment inside this call sets outputUri to the file Uri of the same file,
        // whichever branch ran above. That Uri is both the crop destination and the value later
        // reported.
        startCrop(uri, outputUri = Uri.fromFile(file));
    }

    public void startCrop(Uri uri, Uri destination) {
        // Output is capped at 800 by 800 pixels with a 1:1 aspect, and the result comes back to
        // this fragment's onActivityResult under Crop.REQUEST_CROP.
        Crop.of(uri, destination).withMaxSize(800, 800).asSquare().start(activity, RequestPhotoFragment.this);
    }


    public String getHideFilePath() {
        // With app folder "/x/app/" and time 12345 this gives "/x/app/.pic/12345.jpg"; no
        // separator is added before ".pic", so the folder path is used as returned.
        return FileUtilCommon.getAppFolderPath(getContext()) + ".pic" + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The callback is a plain field and is lost if the fragment is recreated; set it before any
     * result arrives.
     */
    public void setOnRequestPhotoCallback(OnRequestPhotoCallback onRequestPhotoCallback) {
        this.onRequestPhotoCallback = onRequestPhotoCallback;
    }

    public interface OnRequestPhotoCallback {
        void onRequestPhotoSuccess(Uri uri);

        void onRequestPhotoFail();
    }
}
