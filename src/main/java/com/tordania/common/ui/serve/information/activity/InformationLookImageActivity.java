/*
 * Full-screen image pager for the URL list and start position passed in the "data" and "position"
 * extras. A long press on a page opens a bottom popup that saves the current image to the album or
 * closes. setContentViewBefore applies the window flags before the content view is set. initView
 * builds the popup, and initData creates the pager and then fills the list it shares with the
 * adapter.
 */
package com.tordania.common.ui.serve.information.activity;

import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityInformationLookImageBinding;
import com.tordania.common.ui.serve.information.adapter.InformationImagePagerAdapter;
import com.tordania.common.util.SavePictureAlbum;
import com.tordania.common.widget.PopupManage;

import java.util.ArrayList;
import java.util.List;

public class InformationLookImageActivity extends BaseActivity<ActivityInformationLookImageBinding> {

    /**
     * Start page taken from the "position" extra, defaulting to 0.
     */
    private int index;
    /**
     * The same instance is handed to the pager adapter, so it is refilled in place rather than
     * replaced.
     */
    private List<String> imageList;
    private InformationImagePagerAdapter pagerAdapter;
    /**
     * Set by getPopupView and passed to PopupManage as the handle for show, dismiss and animation
     * setup.
     */
    private View popupView;

    @Override
    public void setContentViewBefore() {
        super.setContentViewBefore();
        //无标题栏全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flags hide the status bar, and the system UI flags let the layout extend under it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Display cutout mode only exists from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //允许内容延伸到刘海区域
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected ActivityInformationLookImageBinding getViewBinding() {
        return ActivityInformationLookImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // getPopupView() runs as the argument to createPopup before setAnimationStyle reads
        // popupView, so the field is already set by then.
        PopupManage.getInstance().createPopup(getPopupView())
                .setMask(true)
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupView);
    }

    private View getPopupView() {
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_default_save_picture_view, null);
        TextView saveTv = popupView.findViewById(R.id.popup_save_tv);
        TextView cancelTv = popupView.findViewById(R.id.popup_cancel_tv);
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManage.getInstance().dismiss(popupView);
                // The image saved is the one at the pager's current page, not the one first
                // opened.
                SavePictureAlbum.getInstance().savePicture2Album(imageList.get(mViewBinding.informationVpf.
                        getCurrentItem()), InformationLookImageActivity.this);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupManage.getInstance().dismiss(popupView);
            }
        });
        return popupView;
    }

    @Override
    protected void initData() {
        // The pager is set up even when there is no data, so imageList and the adapter always
        // exist afterward.
        initPager();
        List<String> list = getIntent().getStringArrayListExtra("data");
        index = getIntent().getIntExtra("position", 0);
        // A missing or empty list shows the empty state and leaves the pager empty.
        if (list == null || list.isEmpty()) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        if (!imageList.isEmpty()) {
            imageList.clear();
        }
        imageList.addAll(list);
        pagerAdapter.notifyDataSetChanged();
        mViewBinding.informationVpf.setCurrentItem(index);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void initPager() {
        imageList = new ArrayList<>();
        // The raw cast works because imageList was just created as an ArrayList.
        pagerAdapter = new InformationImagePagerAdapter((ArrayList) imageList, this, mViewBinding.dotLayout);
        mViewBinding.informationVpf.setAdapter(pagerAdapter);
        mViewBinding.informationVpf.setOnPageChangeListener(pagerAdapter);
        pagerAdapter.setListener(new InformationImagePagerAdapter.OnLongClickListener() {
            @Override
            public boolean onLongClick(int position) {
                // A long press on any page shows the save popup, and returning true consumes the
                // event.
                PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
                return true;
            }
        });
    }

    @Override
    protected void setListener() {

    }

}
