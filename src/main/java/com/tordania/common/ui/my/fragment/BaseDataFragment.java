/*
 * Shows the signed-in user's profile and lets the user edit it. setData copies the bean from
 * AppConfig into fields and views, and loads value/label tables from the BasicDataConfig.json
 * asset. Each row opens either a bottom popup registered with PopupManage or a child activity.
 * Confirmed choices flow into postUserInfo, which writes them into the shared userDataBean and
 * shows the save bar once it differs from AppConfig's copy. Head images go from camera or album
 * through onActivityResult, cropping and upload before they land in the bean. Saving sends the
 * bean to the server, stores it in AppConfig and posts RefreshUserDataEvent, which runs setData
 * again through onRefreshUserInfoEvent.
 */
package com.tordania.common.ui.my.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.tordania.common.R;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.UploadHeadImageBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.databinding.ActivityBaseDataBinding;
import com.tordania.common.databinding.PopupAlterHeadViewBinding;
import com.tordania.common.databinding.PopupBirthdayViewBinding;
import com.tordania.common.databinding.PopupHeightViewBinding;
import com.tordania.common.databinding.PopupSexViewBinding;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.my.activity.AlterIdcardnoActivity;
import com.tordania.common.ui.my.activity.AlterNicknameActivity;
import com.tordania.common.ui.my.bean.UserDataValueBean;
import com.tordania.common.ui.my.request.RequestUploadHeadImageApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.BitmapUtil;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.PhotoUtil;
import com.tordania.common.util.SavePictureAlbum;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.zxing.code.PermissionsManger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The popups, the view holders and the click handlers all read and write the same profile fields
 * of the fragment, so a value picked in a popup is immediately visible to the save logic.
 */
public class BaseDataFragment extends BaseFragment<ActivityBaseDataBinding> {

    /**
     * Request codes for the two child activities; their results come back with result code 200 and
     * are told apart by these values in onActivityResult.
     */
    private static final int REQUEST_NICKNAME_CODE = 999;
    private static final int REQUEST_IDCARDNO_CODE = 998;

    /**
     * Holds the popup's selection text with year, month and day suffixes (for example
     * "2000年05月09日"), while the bean stores the dashed form built in postUserInfo.
     */
    private String birthday;
    private String nickname;
    /**
     * Stays -1 until setData runs; afterwards 0 is shown as the first label and any other value as
     * the second, matching the sex popup, which yields 0 or 1.
     */
    private int sex=-1;
    /**
     * Set in setData from AppConfig and then changed in place by every edit; the save button
     * compares it with AppConfig's user data to decide whether a request is needed.
     */
    private UserDataBean userDataBean;
    /**
     * Root views of the four popups, assigned inside their builder methods and passed to
     * PopupManage as the handles for show and dismiss.
     */
    private View popupHeadView,popupSexView,popupBirthdayView,popupHeightView;
    private String idcarno;
    /**
     * Weight is kept in kilograms as a double and height in whole centimetres; 0 in either is
     * shown as an empty label.
     */
    private double weight;
    private int height;
    private String workType;
    /**
     * These four hold config codes, not display text; labels are found by matching them against
     * the value tables loaded in setData.
     */
    private String edu;
    private String nation;
    private String marriage;
    private String resident;

    @Override
    protected ActivityBaseDataBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching the root view to the fragment framework.
        return ActivityBaseDataBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // The content comes from local storage, so the frame layout is put straight into its
        // success state without a loading phase.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // Java evaluates each createPopup argument before the following setAnimationStyle call, so
        // every builder has already assigned its popup view field when that field is read. The
        // builders also create heightViewHolder, which the row click handlers below depend on.
        PopupManage.getInstance().createPopup(getAlterHeadPopupView()).setAnimationStyle(R.style.PopupBottomToTopAnim,popupHeadView)
                .createPopup(getPopupSexView()).setAnimationStyle(R.style.PopupBottomToTopAnim,popupSexView)
                .createPopup(getPopupBirthdayView()).setAnimationStyle(R.style.PopupBottomToTopAnim,popupBirthdayView)
                .createPopup(getPopupHeightView()).setAnimationStyle(R.style.PopupBottomToTopAnim,popupHeightView)
                .setMask(true);
        // Hides the bottom area for the TinTin project only.
        if (CommonUtils.isTinTinProject(getContext())){
            mViewBinding.llBottom.setVisibility(View.GONE);
        }
        mViewBinding.headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is checked before the head popup is shown, because its
                // actions read the gallery and save images; on denial nothing is shown.
                PermissionsManger.with(getContext()).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                    @Override
                    public void onGranted() {
                        PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeadView,Gravity.BOTTOM);
                    }

                    @Override
                    public void onDenied() {

                    }
                },"/文件存储/",Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });

        mViewBinding.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current nickname is passed to the editor; the new value comes back under
                // REQUEST_NICKNAME_CODE with result code 200.
                ActivitySkipUtil.skipForResult(getContext(), AlterNicknameActivity.class, nickname,REQUEST_NICKNAME_CODE);
            }
        });

        mViewBinding.sexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupSexView,Gravity.BOTTOM);
            }
        });

        mViewBinding.birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupBirthdayView,Gravity.BOTTOM);
            }
        });

        mViewBinding.ageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mViewBinding.heightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All list pickers share one popup: isType picks the data set (0 height, 1 weight,
                // 2 work type, 3 nation, 4 education, 5 marriage, 6 resident type), and
                // refreshData must run before showing so the wheel holds that set.
                heightViewHolder.isType=0;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=1;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort("注册手机号码暂不支持修改");
            }
        });

        mViewBinding.idcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ID number can be entered only while none is stored; once it is set, this row
                // only shows a notice.
                if (!TextUtils.isEmpty(idcarno)){
                    ToastUtil.showShort("身份证号码暂不支持修改");
                }else {
                    ActivitySkipUtil.skipForResult(getContext(), AlterIdcardnoActivity.class,REQUEST_IDCARDNO_CODE);
                }

            }
        });

        mViewBinding.workTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=2;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.llNation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=3;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.llEdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=4;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.llMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=5;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });

        mViewBinding.llResidentType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                heightViewHolder.isType=6;
                heightViewHolder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout,popupHeightView,Gravity.BOTTOM);
            }
        });
        // The save bar stays hidden until postUserInfo or a finished head upload finds a change to
        // save.
        mViewBinding.flSave.setVisibility(View.GONE);
        // The progress dialog is shown first, so each exit path below has to manage it; the
        // request itself dismisses it in both callbacks.
        mViewBinding.btnSave.setOnClickListener(v -> {
            showDialog();
            // An ID number is required before any save, including one that only changes other
            // fields.
            if (TextUtils.isEmpty(userDataBean.getIdcardno())){
                ToastUtil.showLong("请填写身份证号");
                dismissDialog();
                return;
            }
            // When the edited bean equals the stored user data, nothing is sent and the host
            // activity is closed as if saved. If the activity is null or finishing, the code goes
            // on to the server request instead.
            if (userDataBean.equals(AppConfig.getInstance().getUserData())&&getActivity()!=null&&!getActivity().isFinishing()){
                ToastUtil.showShort("保存成功");
                getActivity().finish();
                return;
            }
            RequestLoginApi.alterUserInfo(getContext(), userDataBean, new BaseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    dismissDialog();
                    // A false result only closes the dialog; the edited values stay on screen and
                    // the save bar stays visible.
                    if (aBoolean){
                        // The bean is stored first and then the event is posted, so subscribers,
                        // this fragment included, reload from the new stored data.
                        AppConfig.getInstance().setUserData(userDataBean);
                        EventBus.getDefault().post(new RefreshUserDataEvent());
                        ToastUtil.showShort("保存成功");
                        if (getActivity()!=null&&!getActivity().isFinishing()){
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissDialog();
                    ToastUtil.showShort(msg);
                }
            });
        });
    }

    @Override
    protected void initData() {
        // Data loading happens after initView, so the popups and the heightViewHolder already
        // exist when the fields are filled.
        setData();
    }

    /**
     * Runs on first load and again on every RefreshUserDataEvent; each run re-reads AppConfig and
     * the config asset and overwrites the fields, the value tables and the labels.
     */
    private void setData() {
        userDataBean=AppConfig.getInstance().getUserData();
        CommonImageLoader.displayImage(userDataBean.getHeadImgUrl(),mViewBinding.headImage);
        nickname=userDataBean.getNickname();
        sex=userDataBean.getSex();
        birthday=userDataBean.getBirthday();
        mViewBinding.nameTv.setText(nickname);
        height=userDataBean.getHeight();
        weight=userDataBean.getWeight();
        idcarno=userDataBean.getIdcardno();
        workType=userDataBean.getWorkType();
        nation=userDataBean.getNation();
        edu=userDataBean.getEducation();
        marriage=userDataBean.getMarriage();
        resident=userDataBean.getResidentType();
        // The same 0-versus-other mapping is used in the sex popup's OK handler, so both places
        // must change together.
        mViewBinding.sexTv.setText(sex==0?"男":"女");
        mViewBinding.birthdayTv.setText(birthday);
        if (!TextUtils.isEmpty(birthday)){
            // The age label is left empty when DateUtils reports an age of 0 or less, for example
            // a birthday later this year or in the future.
            mViewBinding.ageTv.setText(DateUtils.getAge(birthday)<=0?"":DateUtils.getAge(birthday)+"");
        }
        // A zero height or weight means unset and gives an empty label instead of "0cm" or "0kg";
        // weights go through NumberUtil for display.
        mViewBinding.heightTv.setText(height==0?"":height+"cm");
        mViewBinding.weightTv.setText(weight==0?"":NumberUtil.formatByDecimal(weight)+"kg");
        mViewBinding.phoneTv.setText(userDataBean.getPhone());
        if(!TextUtils.isEmpty(idcarno)){
            mViewBinding.idcardTv.setText(idcarno);
        }
        if (!TextUtils.isEmpty(workType)){
            mViewBinding.workTypeTv.setText(AppUtil.getWorkTypeDes(workType));
        }
        // The asset holds one JSON object with the arrays "nation", "edu", "marriage" and
        // "resident", each parsed into value/text pairs; HeightViewHolder later indexes these
        // lists by wheel position.
        JSONObject jsonObject = JSONObject.parseObject(readConfig());
        mNationValueBeans = JSONObject.parseArray(jsonObject.getString("nation"), UserDataValueBean.class);
        // Linear search for the stored code; if no entry matches, the label keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(nation)){
            for (UserDataValueBean userDataValueBean : mNationValueBeans) {
                if (nation.equals(userDataValueBean.getValue())){
                    mViewBinding.tvNation.setText(userDataValueBean.getText());
                    break;
                }
            }
        }
        mEduValueBeans = JSONObject.parseArray(jsonObject.getString("edu"), UserDataValueBean.class);
        if (!TextUtils.isEmpty(edu)){
            for (UserDataValueBean userDataValueBean : mEduValueBeans) {
                if (edu.equals(userDataValueBean.getValue())){
                    mViewBinding.tvEdu.setText(userDataValueBean.getText());
                    break;
                }
            }
        }
        mMarriageValueBeans = JSONObject.parseArray(jsonObject.getString("marriage"), UserDataValueBean.class);
        if (!TextUtils.isEmpty(marriage)){
            for (UserDataValueBean userDataValueBean : mMarriageValueBeans) {
                if (marriage.equals(userDataValueBean.getValue())){
                    mViewBinding.tvMaritalStatus.setText(userDataValueBean.getText());
                    break;
                }
            }
        }
        mResidentValueBeans = JSONObject.parseArray(jsonObject.getString("resident"), UserDataValueBean.class);
        if (!TextUtils.isEmpty(resident)){
            for (UserDataValueBean userDataValueBean : mResidentValueBeans) {
                if (resident.equals(userDataValueBean.getValue())){
                    mViewBinding.tvResidentType.setText(userDataValueBean.getText());
                    break;
                }
            }
        }
    }

    /**
     * Filled by setData in the order of the config file; HeightViewHolder builds its wheel labels
     * in the same order, so a wheel position is also an index into these lists.
     */
    private List<UserDataValueBean> mNationValueBeans,mEduValueBeans,mMarriageValueBeans,mResidentValueBeans;

    /**
     * Reads the whole asset as UTF-8 text; if an IOException occurs, the trace is printed and
     * whatever was read up to then is returned.
     */
    public String readConfig()      {
        StringBuilder builder = new StringBuilder();
        InputStreamReader inputStreamReader;
        try {
            inputStreamReader = new InputStreamReader(
                    getContext().getAssets().open("BasicDataConfig.json"), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;

            // readLine drops line breaks, so lines are joined directly; for JSON, line breaks
            // between tokens carry no meaning.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Handles two families of results: RESULT_OK for the permission settings screen and the photo
     * flow (pick, take, crop), and result code 200 for the nickname and ID editors.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("onActivityResult resultCode->"+resultCode+",requestCode->"+requestCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After the user returns from the system settings screen, the camera permission is
                // checked again and the camera starts if it is now granted.
                case PermissionsManger.REQUEST_SETTING_CODE:
                    PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                        @Override
                        public void onGranted() {
                            PhotoUtil.getInstance(getActivity()).takePhoto();
                        }

                        @Override
                        public void onDenied() {

                        }
                    },"/相机/",Manifest.permission.CAMERA);
                    break;
                // A picked gallery image goes straight to cropping; cropping returns under
                // REQUEST_CODE_CUTTING.
                case PhotoUtil.REQUEST_CODE_PICK:
                    if (data!=null){
                        PhotoUtil.getInstance(getActivity()).startPhotoZoom(data.getData());
                    }
                    break;
                // The cropped image is saved through PhotoUtil, and its file path goes to
                // postHeadImage for upload.
                case PhotoUtil.REQUEST_CODE_CUTTING:
                    if (data!=null){
                        String previewBitmapFile = PhotoUtil.getInstance(getActivity()).savePicToView(data);
                        postHeadImage(previewBitmapFile);
                    }
                    break;
                case PhotoUtil.REQUEST_CODE_TAKE:
                    // The camera writes to this fixed path, so the result is read from disk rather
                    // than from the Intent; if the file is absent, processing stops.
                    String fileName = Constants.HEAD_IMAGE_DIR + "/hImage.jpg";
                    File resultFile = new File(fileName);
                    if (!resultFile.exists()) {
                        LogUtil.e("File is null");
                        return;
                    }
                    // rotate the picture upright before cropping
                    int degree = BitmapUtil.readPictureDegree(fileName);
                    // A non-zero degree from readPictureDegree means the capture is stored
                    // rotated; the rotated copy replaces fileName and resultFile so cropping
                    // starts upright.
                    if (degree != 0){
                        fileName = BitmapUtil.rotatingImageView(degree,fileName,"hImage.jpg");
                        resultFile = new File(fileName);
                    }

                    if (Build.VERSION.SDK_INT >= 24) {
                        PhotoUtil.getInstance(getActivity()).startPhotoZoom(FileProvider.getUriForFile(getContext(), "com.tordania.fileprovider",resultFile));
                    } else {
                        PhotoUtil.getInstance(getActivity()).startPhotoZoom(Uri.fromFile(resultFile));
                    }
                    break;
            }
        }else if (resultCode == 200){
            if (data==null){
                return;
            }
            switch (requestCode){
                case REQUEST_NICKNAME_CODE:
                    nickname=data.getStringExtra("data");
                    mViewBinding.nameTv.setText(nickname);
                    // The field and label are updated first, then postUserInfo records the change
                    // in the bean (type 0 nickname, 5 ID number).
                    postUserInfo(0,nickname);
                    break;
                case REQUEST_IDCARDNO_CODE:
                    idcarno=data.getStringExtra("data");
                    mViewBinding.idcardTv.setText(idcarno);
                    postUserInfo(5,idcarno);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system permission result to PermissionsManger so that the onGranted or
        // onDenied callbacks given to checkPermissions are called.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the head popup with four actions: take a photo, pick from the album, save the current
     * image and cancel. Each one dismisses the popup before doing its work.
     */
    private View getAlterHeadPopupView(){
        PopupAlterHeadViewBinding viewBinding=PopupAlterHeadViewBinding.inflate(getLayoutInflater());
        popupHeadView=viewBinding.getRoot();
        viewBinding.popupHeadTakePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupHeadView);
                // The camera permission is checked with the fragment as host, and capture starts
                // only once it is granted; the photo returns under REQUEST_CODE_TAKE.
                PermissionsManger.with(BaseDataFragment.this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                    @Override
                    public void onGranted() {
                        PhotoUtil.getInstance(getActivity()).takePhoto();
                    }

                    @Override
                    public void onDenied() {

                    }
                },"/相机/",Manifest.permission.CAMERA);

            }
        });

        viewBinding.popupHeadOpenAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupHeadView);
                PhotoUtil.getInstance(getActivity()).openPhoto();
            }
        });

        viewBinding.popupHeadSaveImageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupHeadView);
                // headImgUrl holds a server path (postHeadImage stores one starting with
                // "/fileapi"), so the domain prefix is added to build the full download address.
                SavePictureAlbum.getInstance().savePicture2Album(HttpDomain.CONFIG_CURRENT_URL+userDataBean.getHeadImgUrl(),getContext());
            }
        });

        viewBinding.popupHeadCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupHeadView);
            }
        });
        return popupHeadView;
    }

    /**
     * Records one edited field in userDataBean; type selects the field, from 0 nickname to 10
     * resident type. A value equal to the bean's current one returns early, before the save-bar
     * check. Types 7 to 10 ignore value and read the matching fragment field, which their callers
     * set just before the call.
     */
    private void postUserInfo(int type, Object value){
        switch (type){
            case 0:
                String nickname=(String)value;
                if (nickname.equals(userDataBean.getNickname())){
                    return;
                }
                userDataBean.setNickname(nickname);
                break;
            case 1:
                int sex=(int)value;
                if (userDataBean.getSex()==sex){
                    return;
                }
                userDataBean.setSex(sex);
                break;
            case 2:
                // Turns picker text into the stored form, for example "2000年05月09日" becomes
                // "2000-05-09"; the comparison with the bean uses this converted string.
                String birthday=((String)value).replace("年","-").replace("月","-").replace("日","");
                if (birthday.equals(userDataBean.getBirthday())){
                    return;
                }
                // The age label is refreshed here because it depends on the new birthday, unlike
                // the other fields, which update their own labels.
                mViewBinding.ageTv.setText(""+DateUtils.getAge(birthday));
                userDataBean.setBirthday(birthday);
                break;
            case 3:
                int height=(int)value;
                if (height==userDataBean.getHeight()){
                    return;
                }
                userDataBean.setHeight(height);
                break;
            case 4:
                double d=(double)value;
                if (d==userDataBean.getWeight()){
                    return;
                }
                userDataBean.setWeight(d);
                break;
            case 5:
                // There is no equality check for the ID number; any value returned by the editor
                // is written.
                userDataBean.setIdcardno((String)value);
                break;
            case 6:
                String workType=(String)value;
                if (workType.equals(userDataBean.getWorkType())){
                    return;
                }
                userDataBean.setWorkType(workType);
                break;
            case 7:
                if (nation.equals(userDataBean.getNation())){
                    return;
                }
                userDataBean.setNation(nation);
                break;

            case 8:
                if (edu.equals(userDataBean.getEducation())){
                    return;
                }
                userDataBean.setEducation(edu);
                break;
            case 9:
                if (marriage.equals(userDataBean.getMarriage())){
                    return;
                }
                userDataBean.setMarriage(marriage);
                break;
            case 10:
                if (resident.equals(userDataBean.getResidentType())){
                    return;
                }
                userDataBean.setResidentType(resident);
                break;
        }
        // The user id is copied from the bean's own id before each comparison, so the result of
        // every edit carries it.
        userDataBean.setUserId(userDataBean.getId());
        // The save bar is only ever shown here, never hidden, so it stays visible even when a
        // later edit brings the bean back to the stored values.
        if (!userDataBean.equals(AppConfig.getInstance().getUserData())){
            mViewBinding.flSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the cropped file for the current user id; on success the head image becomes part of
     * the unsaved edits, and it reaches the profile only when Save is pressed.
     */
    private void postHeadImage(String equipPic) {
        showDialog();
        RequestUploadHeadImageApi.uploadHeadImage(getContext(), equipPic, String.valueOf(AppConfig.getInstance().getUserData().getId()), new BaseObserver<UploadHeadImageBean>() {
            @Override
            public void onSuccess(UploadHeadImageBean uploadHeadImageBean) {
                userDataBean.setUserId(AppConfig.getInstance().getUserData().getId());
                // The stored URL is a relative download path built from the id returned by the
                // upload, for example id 42 gives "/fileapi/v1/files/download/42".
                userDataBean.setHeadImgUrl("/fileapi/v1/files/download/"+uploadHeadImageBean.getId());
                // The save bar is shown without a comparison, since a new upload always gives a
                // new URL.
                mViewBinding.flSave.setVisibility(View.VISIBLE);
                CommonImageLoader.displayImage(userDataBean.getHeadImgUrl(),mViewBinding.headImage);
                dismissDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the dialog is closed with the message, and the bean's head image is
                // left unchanged.
                dismissDialogWithFailure(msg);
            }
        });
    }

    private View getPopupSexView(){
        PopupSexViewBinding viewBinding=PopupSexViewBinding.inflate(getLayoutInflater());
        viewBinding.popupSexCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupSexView);
            }
        });

        viewBinding.popupSexOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupSexView);
                // OK reads the man checkbox: checked gives 0 and otherwise 1. If neither box was
                // touched, the result follows the man box's initial state.
                sex= viewBinding.checkboxTextManTv.isChecked() ?  0 : 1;
                mViewBinding.sexTv.setText(sex==0?"男":"女");
                postUserInfo(1,sex);
            }
        });
        // The two checkboxes act as a radio pair: each click sets its own box and clears the
        // other.
        viewBinding.checkboxTextManTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.checkboxTextManTv.setChecked(true);
                viewBinding.checkboxTextWomanTv.setChecked(false);
            }
        });

        viewBinding.checkboxTextWomanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBinding.checkboxTextManTv.setChecked(false);
                viewBinding.checkboxTextWomanTv.setChecked(true);
            }
        });
        popupSexView=viewBinding.getRoot();
        return popupSexView;
    }

    /**
     * Holds the birthday wheels' current selection as suffixed strings and rebuilds the day list
     * whenever the year or month changes.
     */
    class BirthdayViewHolder{
        /**
         * Month and day carry a leading "0" for positions below 9 (for example "05月", "09日"), so
         * that year+month+day gives fixed-width text.
         */
        String year;
        String month;
        String day;
        List<String> days;

        BirthdayViewHolder(PopupBirthdayViewBinding birthdayViewBinding){
            initPick(birthdayViewBinding);
            birthdayViewBinding.popupBirthdayCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                }
            });

            birthdayViewBinding.popupBirthdayOkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupBirthdayView);
                    // Today is rounded to its date through a text round trip, so choosing today
                    // passes and only later dates are refused.
                    long currentTime=DateUtils.getMillisecondByYMDText(DateUtils.getYMDTextByMillisecond(System.currentTimeMillis()));
                    // Concatenation gives, for example, "2000年05月09日"; postUserInfo turns this
                    // into "2000-05-09".
                    String selectText=year+month+day;
                    if (DateUtils.getMillisecondByYMDText(selectText)>currentTime){
                        ToastUtil.showShort("未来的日期不能选哦");
                        return;
                    }
                    birthday=selectText;
                    mViewBinding.birthdayTv.setText(birthday);
                    postUserInfo(2,birthday);
                }
            });

            birthdayViewBinding.popupBirthdayYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    year=(String)picker.getData().get(position);
                    // Month and day may carry a leading "0"; once the suffix is removed, parseInt
                    // still reads "05" as 5.
                    int max =DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年","")),Integer.parseInt(month.replace("月","")));
                    days.clear();
                    for (int i = 0; i < max; i++) {
                        days.add((i+1)+"日");
                    }
                    birthdayViewBinding.popupBirthdayDayPicker.setData(days);
                    // When the new month is shorter, the stored day is capped to its last day so
                    // the selection stays a real date, for example day 31 falls to the month's
                    // maximum.
                    if (Integer.parseInt(day.replace("日",""))>max){
                        day=max+"日";
                    }
                }
            });

            birthdayViewBinding.popupBirthdayMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    month=(String)picker.getData().get(position);
                    int max =DateUtils.getMonthDayByYearMonth(Integer.parseInt(year.replace("年","")),Integer.parseInt(month.replace("月","")));
                    if (!days.isEmpty()){
                        days.clear();
                    }
                    for (int i = 0; i < max; i++) {
                        days.add((i+1)+"日");
                    }
                    birthdayViewBinding.popupBirthdayDayPicker.setData(days);
                    if (Integer.parseInt(day.replace("日",""))>max){
                        day=max+"日";
                    }
                    // Padding is added after the day-count calculation; the suffix is removed
                    // before parsing either way.
                    if (position<9){
                        month="0"+month;
                    }
                }
            });

            birthdayViewBinding.popupBirthdayDayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    day=(String)picker.getData().get(position);
                    if (position<9){
                        day="0"+day;
                    }
                }
            });
        }

        public void initPick(PopupBirthdayViewBinding birthdayViewBinding){
            List<String> years = new ArrayList<>();
            int currentYear=DateUtils.getCurrentYear();
            // Years run from 1800 to the current year inclusive; the wheels start on today, with
            // the year at the last entry.
            for (int i = 1800; i < currentYear+1; i++) {
                years.add(i+"年");
            }
            List<String> months = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                months.add(i+"月");
            }
            days = new ArrayList<>();
            // The first day list comes from the first year and first month, and the selection
            // listeners rebuild it later.
            int max =DateUtils.getMonthDayByYearMonth(Integer.parseInt(years.get(0).replace("年","")),Integer.parseInt(months.get(0).replace("月","")));
            for (int i = 0; i < max; i++) {
                days.add((i+1)+"日");
            }

            birthdayViewBinding.popupBirthdayYearPicker.setData(years);
            birthdayViewBinding.popupBirthdayMonthPicker.setData(months);
            birthdayViewBinding.popupBirthdayDayPicker.setData(days);
            birthdayViewBinding.popupBirthdayYearPicker.setSelectedItemPosition(years.size()-1);
            birthdayViewBinding.popupBirthdayMonthPicker.setSelectedItemPosition(DateUtils.getCurrentMonth()-1);
            birthdayViewBinding.popupBirthdayDayPicker.setSelectedItemPosition(DateUtils.getCurrentDay()-1);
            year=(String)birthdayViewBinding.popupBirthdayYearPicker.getData().get(birthdayViewBinding.popupBirthdayYearPicker.getCurrentItemPosition());
            month=(String)birthdayViewBinding.popupBirthdayMonthPicker.getData().get(birthdayViewBinding.popupBirthdayMonthPicker.getCurrentItemPosition());
            // The same zero-padding rule as the listeners applies, so a selection made only at
            // init concatenates in the same format.
            if (birthdayViewBinding.popupBirthdayMonthPicker.getCurrentItemPosition()<9){
                month="0"+month;
            }
            day=(String)birthdayViewBinding.popupBirthdayDayPicker.getData().get(birthdayViewBinding.popupBirthdayDayPicker.getCurrentItemPosition());
            if (birthdayViewBinding.popupBirthdayDayPicker.getCurrentItemPosition()<9){
                day="0"+day;
            }
        }
    }

    private View getPopupBirthdayView(){
        PopupBirthdayViewBinding viewBinding=PopupBirthdayViewBinding.inflate(getLayoutInflater());
        viewBinding.popupBirthdayCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().dismiss(popupBirthdayView);
            }
        });
        // The holder is not kept in a field; its listeners hold it and keep it alive as long as
        // the popup views exist.
        new BirthdayViewHolder(viewBinding);
        popupBirthdayView=viewBinding.getRoot();
        return popupBirthdayView;
    }


     /**
      * Drives the single shared list popup. isType, set by the row clicks, chooses which list
      * refreshData loads and which field the OK button updates. A separate remembered position for
      * each list lets each wheel reopen where the user left it.
      */
     class HeightViewHolder{
        /**
         * Values 0 to 6 mean height, weight, work type, nation, education, marriage and resident
         * type; the same codes are used in refreshData, in OK and in the selection listener.
         */
        int isType;
        PopupHeightViewBinding heightViewBinding;
        List<String> heights;
        public int heightIndex =0;
        List<String> weights;
        public int weightIndex=0;
        List<String> workTypes;
        public int workIndex =0;
        List<String> nations;
        public int nationIndex =0;
        List<String> educations;
        public int eduIndex =0;
        List<String> marriages;
        public int marriageIndex=0;
        List<String> residents;
        public int residentIndex=0;

        HeightViewHolder(PopupHeightViewBinding heightViewBinding){
            this.heightViewBinding =heightViewBinding;
            heightViewBinding.popupHeightCancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupHeightView);
                }
            });

            heightViewBinding.popupHeightOkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupHeightView);
                    // Each case reads the wheel's current position, updates the field and label,
                    // and then calls postUserInfo with the matching type (3, 4, 6, 7, 8, 9, 10).
                    switch (isType){
                        case 0:
                            String text = (String) heightViewBinding.popupHeightPicker.getData().get(heightViewBinding.popupHeightPicker.getCurrentItemPosition());
                            mViewBinding.heightTv.setText(text);
                            // Picker text such as "170cm" is parsed back to 170 by removing the
                            // unit.
                            height=Integer.parseInt(text.replace("cm",""));
                            postUserInfo(3,height);
                            break;
                        case 1:
                            String weightTex = (String) heightViewBinding.popupHeightPicker.getData().get(heightViewBinding.popupHeightPicker.getCurrentItemPosition());
                            // Text such as "65kg" becomes 65.0; the label shows the picker text
                            // unchanged.
                            weight=Double.parseDouble(weightTex.replace("kg",""));
                            mViewBinding.weightTv.setText(weightTex);
                            postUserInfo(4,weight);
                            break;
                        case 2:
                            // For work types, the wheel position is converted to a stored code by
                            // AppUtil, and the label text comes back from that code.
                            workType = AppUtil.getWorkTypeValue(heightViewBinding.popupHeightPicker.getCurrentItemPosition());
                            mViewBinding.workTypeTv.setText(AppUtil.getWorkTypeDes(workType));
                            postUserInfo(6,workType);
                            break;
                        case 3://民族
                            // The position indexes mNationValueBeans directly, because the nations
                            // list was built from it in the same order; the code is stored and the
                            // text is shown.
                            nation = mNationValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getValue();
                            mViewBinding.tvNation.setText(mNationValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getText());
                            postUserInfo(7,nation);
                            break;
                        case 4://文化程度
                            edu = mEduValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getValue();
                            mViewBinding.tvEdu.setText(mEduValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getText());
                            postUserInfo(8,edu);
                            break;
                        case 5://婚姻状况
                            marriage = mMarriageValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getValue();
                            mViewBinding.tvMaritalStatus.setText(mMarriageValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getText());
                            postUserInfo(9,marriage);
                            break;
                        case 6://常驻类型
                            resident = mResidentValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getValue();
                            mViewBinding.tvResidentType.setText(mResidentValueBeans.get(heightViewBinding.popupHeightPicker.getCurrentItemPosition()).getText());
                            postUserInfo(10,resident);
                            break;
                    }
                }
            });

            // Only records the scrolled position for the active list, so the next refreshData
            // restores it; the OK handler reads the wheel position itself.
            heightViewBinding.popupHeightPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    switch (isType){
                        case 0:
                            heightIndex=position;
                            break;
                        case 1:
                            weightIndex=position;
                            break;
                        case 2:
                            workIndex=position;
                            break;
                        case 3:
                            nationIndex=position;
                            break;
                        case 4:
                            eduIndex=position;
                            break;
                        case 5:
                            marriageIndex=position;
                            break;
                        case 6:
                            residentIndex=position;
                            break;
                    }
                }
            });
        }

        /**
         * Each list is built on its first use and then kept. Lists 3 to 6 come from the config
         * tables loaded by setData, so those tables must be loaded before these popups open.
         */
        public void refreshData(){
            switch (isType){
                case 0:
                    if (heights==null){
                        heights=new ArrayList<>();
                        int index=0;
                        // Heights are 100cm to 300cm, 201 entries; the default position is 60,
                        // which shows "160cm".
                        for (int i=100;i<301;i++){
                            heights.add(i+"cm");
                            if (i==160){
                                heightIndex =index;
                            }
                            index++;
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(heights);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(heightIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择身高");
                    break;
                case 1:
                    if (weights==null){
                        weights=new ArrayList<>();
                        int index=0;
                        // Loop index i gives the label i+1, so the list runs "1kg" to "301kg", and
                        // the default position 49 shows "50kg".
                        for (int i=0;i<301;i++){
                            weights.add((i+1)+"kg");
                            if (i==49){
                                weightIndex =index;
                            }
                            index++;
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(weights);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(weightIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择体重");
                    break;
                case 2:
                    // These five labels are in position order; AppUtil.getWorkTypeValue maps the
                    // chosen position to its stored code.
                    if (workTypes==null){
                        workTypes=new ArrayList<>();
                        workTypes.add("办公室工作");
                        workTypes.add("轻体力工作");
                        workTypes.add("中度体力工作");
                        workTypes.add("中重度体力工作");
                        workTypes.add("极重度体力工作");
                    }
                    heightViewBinding.popupHeightPicker.setData(workTypes);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(workIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择工作类型");
                    break;
                case 3://民族
                    // Labels are taken from the value table in order, so a position matches the
                    // bean index used in OK.
                    if (nations==null){
                        nations=new ArrayList<>();
                        for (UserDataValueBean userDataValueBean : mNationValueBeans) {
                            nations.add(userDataValueBean.getText());
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(nations);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(nationIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择民族");
                    break;
                case 4://文化程度
                    if (educations==null){
                        educations=new ArrayList<>();
                        for (UserDataValueBean userDataValueBean : mEduValueBeans) {
                            educations.add(userDataValueBean.getText());
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(educations);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(eduIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择文化程度");
                    break;
                case 5://婚姻状况
                    if (marriages==null){
                        marriages=new ArrayList<>();
                        for (UserDataValueBean mMarriageValueBean : mMarriageValueBeans) {
                            marriages.add(mMarriageValueBean.getText());
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(marriages);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(marriageIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择婚姻状况");
                    break;
                case 6://常驻类型
                    if (residents==null){
                        residents=new ArrayList<>();
                        for (UserDataValueBean mResidentValueBean : mResidentValueBeans) {
                            residents.add(mResidentValueBean.getText());
                        }
                    }
                    heightViewBinding.popupHeightPicker.setData(residents);
                    heightViewBinding.popupHeightPicker.setSelectedItemPosition(residentIndex);
                    heightViewBinding.popupHeightTitleTv.setText("选择常驻类型");
                    break;
            }
        }
    }

    /**
     * Created by getPopupHeightView during initView; the row click handlers use it without a null
     * check.
     */
    HeightViewHolder heightViewHolder;

    private View getPopupHeightView(){
        PopupHeightViewBinding viewBinding=PopupHeightViewBinding.inflate(getLayoutInflater());
        popupHeightView=viewBinding.getRoot();
        heightViewHolder=new HeightViewHolder(viewBinding);
        return popupHeightView;
    }

    /**
     * Reloads all fields and labels from AppConfig when a RefreshUserDataEvent arrives, including
     * the one this fragment posts after a save.
     */
    @Subscriber
    public void onRefreshUserInfoEvent(RefreshUserDataEvent event){
        setData();
    }

}
