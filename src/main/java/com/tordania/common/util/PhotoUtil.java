/*
 * Launches the gallery picker, the camera and a 1:1 crop activity for a head image, and works out
 * where the cropped file ends up. Callers get the shared instance through getInstance, which also
 * swaps the static Activity that every launch uses. That activity then matches results in
 * onActivityResult against the three request codes. startPhotoZoom must run before savePicToView,
 * because it sets the prefix that savePicToView uses to rebuild the cropped file's name.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.tordania.common.constant.Constants;

import java.io.File;

/**
 * 1.拍照和相册选择照片的工具类
 * 2.不代表原相片进行裁剪，而是将得到的图片进行裁剪，并存放到一个新的地址
 */
public class PhotoUtil {

    //相册选择照片
    public static final int REQUEST_CODE_PICK = 1;
    //拍照
    public static final int REQUEST_CODE_TAKE = 2;
    //剪裁照片
    public static final int REQUEST_CODE_CUTTING = 3;
    //拍照图片名
    public static final String IMAGE_FILE_NAME = "hImage.jpg";
    //裁剪后的图标名
    public static final String IMAGE_CROP_FILE_NAME = "cro_hImage.jpg";

    /**
     * Set by startPhotoZoom and read by savePicToView. Before any crop starts it is null, and
     * string concatenation would then produce a name beginning with "null".
     */
    private String filePrefix;

    private static Activity activity;

    private static PhotoUtil instance;

    public static PhotoUtil getInstance(Activity activity) {
        // The activity is replaced on every call, even when the instance already exists, so
        // launches and their results use whichever activity was passed last.
        PhotoUtil.activity = activity;
        if (instance == null) {
            instance = new PhotoUtil();
        }
        return instance;
    }

    /**
     * 从相册选取
     */
    public void openPhoto() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(openAlbumIntent, REQUEST_CODE_PICK);
    }

    /**
     * 拍照
     */
    public void takePhoto() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        File file = new File(Constants.HEAD_IMAGE_DIR);
        if (!file.exists()) file.mkdirs();
        // From Android N on, the camera gets a FileProvider content Uri under the
        // "com.tordania.fileprovider" authority, plus read and write grants. getUriForFile throws
        // if no provider with that authority covers HEAD_IMAGE_DIR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, "com.tordania.fileprovider",
                    new File(Constants.HEAD_IMAGE_DIR, PhotoUtil.IMAGE_FILE_NAME));
            openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(new File(Constants.HEAD_IMAGE_DIR, PhotoUtil.IMAGE_FILE_NAME));//通过Uri指定拍照存储位置
        }
        LogUtil.d("takePhoto imageUri->" + imageUri);
        // EXTRA_OUTPUT tells the camera to write the full image to hImage.jpg instead of returning
        // only a small bitmap.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        activity.startActivityForResult(openCameraIntent, REQUEST_CODE_TAKE);
    }

    /**
     * 裁剪,并将输出指向新文件
     *
     * @param inputUri
     */
    public void startPhotoZoom(Uri inputUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        File file = new File(Constants.HEAD_IMAGE_DIR);
        if (!file.exists()) file.mkdirs();
        // savePicToView rebuilds the same name from this field, giving a file such as
        // "<millis>_cro_hImage.jpg" under HEAD_IMAGE_DIR.
        filePrefix = System.currentTimeMillis() + "_";
        //裁剪照片的位置,这里加上时间戳是为了更新图像
        Uri outPutUri = Uri.fromFile(new File(Constants.HEAD_IMAGE_DIR, filePrefix + PhotoUtil.IMAGE_CROP_FILE_NAME));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        LogUtil.d("startPhotoZoom input inputUri->" + inputUri);
        LogUtil.d("startPhotoZoom output outPutUri->" + outPutUri);
        //裁剪的图像来源
        intent.setDataAndType(inputUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        //黑边
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        //true:不返回uri，false：返回uri
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);//关闭人脸检测
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CODE_CUTTING);
    }

    /**
     * 保存裁剪后的图片到本地，并返回其完整地址
     *
     * @param picdata
     * @return
     */
    public String savePicToView(Intent picdata) {
        //取得SDCard图片路径做显示
        Bundle extras = picdata.getExtras();
        // picdata must not be null. If it carries a "data" bitmap, FileUtil.saveFile stores it and
        // its return value becomes the path. Otherwise the crop is taken to be at the same
        // HEAD_IMAGE_DIR path that startPhotoZoom gave as output.
        Bitmap photo = null;
        if (extras != null) {
            photo = extras.getParcelable("data");
        }
        String urlPath = "";
        if (photo != null) {
            urlPath = FileUtil.saveFile(filePrefix + PhotoUtil.IMAGE_CROP_FILE_NAME, photo);
            LogUtil.d("Bitmap urlPath:" + urlPath);
        } else {
            urlPath = Constants.HEAD_IMAGE_DIR + "/" + filePrefix + PhotoUtil.IMAGE_CROP_FILE_NAME;
            LogUtil.d("File urlPath:" + urlPath);
        }

        return urlPath;
    }


}
