/*
 * Shows an image file as a sharp preview over a darkened, blurred copy of itself, with a
 * horizontal row of share targets underneath. initData reads the file path from the intent, builds
 * the share row first, then decodes and blurs the image only if the path is non-empty and the file
 * exists. Tapping a share item turns its ShareType into a platform name, passes that name and the
 * same file path to ShareManage.shareImage, and closes the screen. Both bitmaps are fields so that
 * onDestroy can recycle them.
 */
package com.tordania.device.xhx.activity;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.ShareBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.util.BitmapUtil;
import com.tordania.common.util.ShareManage;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.device.databinding.ActivityXhxShareBitmapBinding;
import com.tordania.device.xhx.adapter.ShareBitmapAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareBitmapActivity extends BaseActivity<ActivityXhxShareBitmapBinding> {

    /**
     * Compressed decode of the file at bitmapPath; it is shown as the sharp preview and is also
     * the input to the blur, so it must stay unrecycled until onDestroy.
     */
    private Bitmap shareBitmap;
    private Bitmap rsBitmap;
    private List<ShareBean> list;
    private ShareBitmapAdapter adapter;
    /**
     * Kept after initData because the click handler shares the file by path, not by the decoded
     * bitmap; it stays null when the intent carries no "pathFile" extra.
     */
    private String bitmapPath;

    @Override
    protected ActivityXhxShareBitmapBinding getViewBinding() {
        return ActivityXhxShareBitmapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    @Override
    protected void initData() {
        // Runs before the path checks, so the share row is built even when the early returns below
        // leave both images empty.
        initAdapter();
        bitmapPath = getIntent().getStringExtra("pathFile");
        if (TextUtils.isEmpty(bitmapPath))
            return;
        File f = new File(bitmapPath);
        if (!f.exists()) {
            return;
        }
        shareBitmap = BitmapUtil.compressBitmap(bitmapPath);
        // Blur radius 25; a null result skips both image views, including the sharp preview set
        // further down.
        rsBitmap = BitmapUtil.easyBlur(this, shareBitmap, 25);
        if (rsBitmap == null)
            return;
        Drawable drawable = new BitmapDrawable(null, rsBitmap);
        // MULTIPLY scales each colour channel of the blurred image by the fixed colour, darkening
        // the background behind the preview.
        drawable.setColorFilter(Color.parseColor("#333131"), PorterDuff.Mode.MULTIPLY);
        mViewBinding.shareBlurBgImage.setImageDrawable(drawable);

        mViewBinding.shareImage.setImageBitmap(shareBitmap);
    }

    private void initAdapter() {
        list = new ArrayList<>();
        String[] ShareName = getResources().getStringArray(R.array.ShareName);
        TypedArray ShareImage = getResources().obtainTypedArray(R.array.ShareImage);
        // Names and icons are paired by index, so both resource arrays must list the platforms in
        // the same order; a missing icon entry yields -1.
        for (int i = 0; i < ShareName.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = ShareName[i];
            shareBean.image = ShareImage.getResourceId(i, -1);
            // The ShareType comes from the item's position alone, so reordering the arrays changes
            // which platform each icon triggers.
            shareBean.shareType = ShareBean.ShareType.shareType(i);
            list.add(shareBean);
        }
        ShareImage.recycle();
        adapter = new ShareBitmapAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.shareRv.setLayoutManager(linearLayoutManager);
        mViewBinding.shareRv.setAdapter(adapter);
        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String platForm = null;
                ShareBean shareBean = list.get(position);
                // Only these six types set platForm; any other type leaves it null, and that null
                // is still passed to shareImage.
                switch (shareBean.shareType) {
                    case WECHAT:
                        platForm = Constants.WECHAT_NAME;
                        break;
                    case WECHAT_MOMENTS:
                        platForm = Constants.WECHAT_MOMENTS_NAME;
                        break;
                    case QQ:
                        platForm = Constants.QQ_NAME;
                        break;
                    case QQ_ZONE:
                        platForm = Constants.QZONE_NAME;
                        break;
                    case WEIBO:
                        platForm = Constants.SINA_WEIBO_NAME;
                        break;
                    case ALIPAY:
                        platForm = Constants.ALIPAY_NAME;
                        break;
                }
                // Shares the original file path rather than the compressed bitmap, then finishes
                // right away, which runs onDestroy and recycles the bitmaps.
                ShareManage.shareImage(platForm, bitmapPath);
                finish();
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.xhxShareBitmapCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The isRecycled check makes a second recycle a no-op, and nulling the field lets the
        // bitmap be garbage-collected.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (rsBitmap != null && !rsBitmap.isRecycled()) {
            rsBitmap.recycle();
            rsBitmap = null;
        }
        super.onDestroy();
    }

}
