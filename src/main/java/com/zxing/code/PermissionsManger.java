/*
 * Runs Android runtime-permission requests through one shared instance. with(Context) or
 * with(Fragment) sets a static target and returns the instance. checkPermissions then either
 * reports onGranted at once or requests the missing permissions with code 5200. The host must
 * forward its onRequestPermissionsResult here, and a denial opens a dialog that either asks again
 * or opens the app's settings page with code 5201. release clears the target and listener once a
 * check ends.
 */
package com.zxing.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManger {

    /**
     * Static target for requests and dialogs; each with() sets one of these and nulls the other.
     * When mContext is used it is cast to Activity, so it must be one.
     */
    private static Context mContext;
    private static Fragment mFragment;

    private OnRequestPermissionsCallbackListener callbackListener;

    /**
     * One lazily created instance, so every caller shares permissionsList, callbackListener and
     * hintPermissions, and a second check started before the first ends overwrites them.
     */
    private static PermissionsManger manger;

    /**
     * Pending permissions, filled with the missing ones by checkPermissions, then with the denied
     * ones by onRequestPermissionsResult. The dialog's apply button requests them again.
     */
    private List<String> permissionsList = new ArrayList<>();
    private static final int REQUEST_PERMISSIONS_CODE = 5200;
    /**
     * The settings screen is started with this code, so the host receives it as requestCode in
     * onActivityResult. No listener callback follows that path.
     */
    public static final int REQUEST_SETTING_CODE = 5201;

    //授权提示语 如 申请定位权限
    private String hintPermissions;
    //默认提示语
    private String hintMsg = "没有您的%s等相关权限授权,应用可能无法正常运行或某些功能无法正常使用，我们需要申请相关权限";

    //默认前往设置提示语
    private String hintToSettingMsg = "没有您的%s等相关权限授权，应用可能无法正常运行或某些功能无法正常使用，我们将引导您到设置页面\"设置-应用-丁丁健康-权限\"打开%s等相关权限";

    /**
     * This clears the fragment target, so at most one of mContext or mFragment is set at any time.
     */
    public static PermissionsManger with(Context context){
        mContext = context;
        mFragment = null;
        if(manger == null){
            manger = new PermissionsManger();
        }
        return manger;
    }

    public static PermissionsManger with(Fragment fragment){
        mFragment = fragment;
        mContext = null;
        if(manger == null){
            manger = new PermissionsManger();
        }
        return manger;
    }

    /**
     * Keeps the listener and hint for the later dialog texts. Example: if CAMERA is granted and
     * ACCESS_FINE_LOCATION is not, only the location permission is requested. Below API 23,
     * onGranted fires at once.
     */
    public void checkPermissions(OnRequestPermissionsCallbackListener callbackListener,String hintPermissions,String... permissions) {
        this.callbackListener = callbackListener;
        this.hintPermissions = hintPermissions;

        if (!permissionsList.isEmpty()) {
            permissionsList.clear();
        }
        if (Build.VERSION.SDK_INT >= 23) {
            //添加需要判断的权限
            for (String permission : permissions) {
                // With a Fragment target, getContext() is used, so the fragment must be attached.
                Context context = mContext == null?mFragment.getContext():mContext;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }

            if (!permissionsList.isEmpty()) {
                //存在未授权的权限
                if(mContext != null){
                    ActivityCompat.requestPermissions((Activity) mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS_CODE);
                }else{
                    mFragment.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS_CODE);
                }
            }else{
                //全部已授权
                callbackListener.onGranted();
            }
        }else{
            //6.0才用动态权限
            callbackListener.onGranted();
        }
    }


    /**
     * Ignores other request codes, and ignores empty or null grantResults without calling either
     * callback.
     */
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,  int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if(grantResults == null || grantResults.length <= 0)return;
            if (!permissionsList.isEmpty()) {
                permissionsList.clear();
            }

            //剔除已授权的权限
            Log.d("callback","permissions size->"+permissions.length +",grantResults size->"+grantResults.length);
            // permissions[i] and grantResults[i] describe the same permission, so only indices
            // that are not PERMISSION_GRANTED are kept.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
                permissionsList.add(permissions[i]);
            }


            // If any denied permission returns false for shouldShowRequestPermissionRationale, the
            // settings dialog is shown and the loop stops. Only when every one of them returns
            // true does the ask-again dialog appear.
            if (!permissionsList.isEmpty()) {
                //有未授权权限
                for(String permission: permissionsList){
                    if(mContext != null){
                        Log.d("callback","activity onRequestPermissionsResult-->checkPermissions"+permission+",->"+ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission));
                        if(!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)){
                            // hintToSettingMsg has two %s slots, and both get hintPermissions.
                            showDialog(String.format(hintToSettingMsg,hintPermissions,hintPermissions),false);
                            return;
                        }
                    }else{
                        Log.d("callback","fragment onRequestPermissionsResult-->checkPermissions"+permission+",->"+mFragment.shouldShowRequestPermissionRationale(permission));
                        if(!mFragment.shouldShowRequestPermissionRationale(permission)){
                            showDialog(String.format(hintToSettingMsg,hintPermissions,hintPermissions),false);
                            return;
                        }
                    }
                }

                showDialog(String.format(hintMsg, hintPermissions),true);
            }else{
                // The listener is copied first because release() nulls the field before onGranted
                // is called. The cancel button does the same before onDenied.
                OnRequestPermissionsCallbackListener listener = callbackListener;
                release();
                listener.onGranted();
            }

        }
    }

    /**
     * Opens the system app-details page for this package, then releases. The result of the user's
     * changes there comes back only through REQUEST_SETTING_CODE.
     */
    private void gotoSetting(){
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", mContext == null?mFragment.getContext().getPackageName():mContext.getPackageName(), null);
        intent.setData(uri);
        if(mContext != null){
            ((Activity) mContext).startActivityForResult(intent, REQUEST_SETTING_CODE);
        }else{
            mFragment.startActivityForResult(intent, REQUEST_SETTING_CODE);
        }
        release();
    }

    /**
     * Keeps the singleton and permissionsList; only the target and listener are cleared.
     */
    private void release(){
        mContext = null;
        mFragment = null;
        callbackListener = null;
    }
            
    /**
     * Not cancelable, so the user must tap a button. isApply chooses between requesting
     * permissionsList again and going to settings, and the cancel button ends the check with
     * onDenied.
     */
    private void showDialog(String msg,final boolean isApply) {
        new AlertDialog.Builder(mContext == null?mFragment.getContext():mContext)
                .setCancelable(false)
                .setTitle("授权申请")
                .setMessage(msg)
                .setPositiveButton(isApply?"申请":"去设置", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(isApply){
                            if(mContext != null){
                                // The new request's result returns through
                                // onRequestPermissionsResult with the same code, so denials can
                                // repeat this dialog.
                                ActivityCompat.requestPermissions((Activity) mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS_CODE);
                            }else{
                                mFragment.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), REQUEST_PERMISSIONS_CODE);
                            }
                        }else{
                            gotoSetting();
                        }
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OnRequestPermissionsCallbackListener listener = callbackListener;
                        release();
                        listener.onDenied();
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }
    
    /**
     * onGranted is called when every permission is granted, whether at once or after a request,
     * and onDenied when the dialog's cancel button is tapped. The settings path calls neither.
     */
    public interface OnRequestPermissionsCallbackListener{
        void onGranted();
        void onDenied();
    }
}
