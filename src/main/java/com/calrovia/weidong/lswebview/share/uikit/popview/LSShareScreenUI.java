/*
 * A share popup for a screenshot-style card: it shows the share bitmap and an optional code image
 * above a five-column grid of share targets. Call show(ShareParam, listener) first to fill the
 * grid and store the param and listener. A grid tap captures layout_share as a bitmap, saves it,
 * and on the UI thread puts the saved path into the param before handing it to LSShareManager. The
 * autosave toggle decides whether the saved image is kept (isDeleLocaImg false) and whether
 * notifyPicUpdate runs for it.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.ShareApp;
import com.calrovia.weidong.lswebview.share.comment.SaveBitmapTask;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.manager.LSShareManager;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareError;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.uikit.model.ShareItemHelper;
import com.calrovia.weidong.lswebview.share.uikit.popview.adapter.LSAdapterClickListener;
import com.calrovia.weidong.lswebview.share.uikit.popview.adapter.ShareItemAdapter;
import com.calrovia.weidong.lswebview.share.uikit.popview.base.BasePopView;
import com.calrovia.weidong.lswebview.share.utils.BitmapUtil;
import com.calrovia.weidong.lswebview.share.utils.FileUtil;
import com.calrovia.weidong.lswebview.share.utils.ScreenShot;

public class LSShareScreenUI extends BasePopView implements LSAdapterClickListener {
    private ImageView imgBook;
    private ImageView img_ercode;
    private ImageView img_autosave;
    private RecyclerView rv_list;
    private TextView tv_cancel;
    private ShareParam shareParam;
    private OnShareStateListener listener;
    private View lay_shareContent;
    private View layout_share;
    private ShareItemAdapter adapter;

    public LSShareScreenUI(Context context) {
        super(context);
    }

    @Override
    protected void initPopView() {
        imgBook = findViewById(R.id.img_book);
        img_ercode = findViewById(R.id.img_ercode);
        img_autosave = findViewById(R.id.img_autosave);
        // Autosave starts on, so a share keeps the saved image unless the user turns it off.
        img_autosave.setSelected(true);

        layout_share=findViewById(R.id.layout_share);
        lay_shareContent = findViewById(R.id.lay_shareContent);
        rv_list = findViewById(R.id.rv_list);
        adapter = new ShareItemAdapter();
        adapter.setListener(this);
        GridLayoutManager gridlayoutmanage = new GridLayoutManager(context, 5);
        rv_list.setLayoutManager(gridlayoutmanage);
        rv_list.setAdapter(adapter);
        img_autosave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_autosave.setSelected(!img_autosave.isSelected());
            }
        });
        // Cancel reports STATE_CANCEL before dismissing, and only this path calls dismiss(true);
        // the share and failure paths call dismiss(false).
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onState(null, Result.stateOf(Result.STATE_CANCEL));
                }
                dismiss(true);
            }
        });
    }


    public void show(ShareParam shareParam, OnShareStateListener listener) {
        // The grid is reset from screenTarget on every call, before the param and listener are
        // stored.
        adapter.setData(ShareItemHelper.screenTarget(context));
        this.shareParam = shareParam;
        this.listener = listener;
        if(shareParam.shareBitmap!=null){
            imgBook.setImageBitmap(shareParam.shareBitmap);
        }

        // A ready bitmap wins over the URL, and the URL is loaded only when it is non-empty.
        // Visibility is set from isDisplayErcode whatever the source.
        if (shareParam.ercodeBitmap != null) {
            img_ercode.setImageBitmap(shareParam.ercodeBitmap);
        } else if (!TextUtils.isEmpty(shareParam.getErcodeUrl())) {
            ShareApp.getInstance().loadImage(img_ercode, shareParam.getErcodeUrl());
        }
        if(shareParam.isDisplayErcode){
            img_ercode.setVisibility(View.VISIBLE);
        }else{
            img_ercode.setVisibility(View.GONE);
        }
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scale_ls_share_screenshot;
    }

    @Override
    public void onClick(final View view, final int position) {
        // The capture runs at tap time, so the card is saved exactly as shown, including any code
        // image. The continuation runs on Task.UI_THREAD_EXECUTOR because it touches views and
        // dismisses the popup.
        BitmapUtil.saveBitMap(ScreenShot.getViewBitmap(layout_share)).continueWith(new SaveBitmapTask() {
            @Override
            public void onSuccess(String path) {
                // The thumbnail bitmap is cleared and replaced by the saved file's path.
                shareParam.setThumBitmap(null);
                shareParam.setThumbImagePath(path);
                int target = adapter.getItem(position).getTarget();
                // With autosave selected, isDeleLocaImg is false and notifyPicUpdate is called
                // with the path. With it deselected, the flag is true and no notify happens.
                shareParam.isDeleLocaImg=!img_autosave.isSelected();
                if(!shareParam.isDeleLocaImg){
                    FileUtil.notifyPicUpdate(view.getContext(), path);
                }
                // The caller's listener goes straight to the manager, so the share result reaches
                // the caller unchanged.
                LSShareManager.share(target, shareParam, listener);
                dismiss(false);
            }

            @Override
            public void onFail(ShareError error) {
                // A save failure reports STATE_FAIL through onShareFail and still closes the
                // popup.
                onShareFail(error);
                dismiss(false);
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Reports state 1 with the error attached, when a listener was given.
     */
    public void onShareFail(ShareError error) {
        Result result = Result.stateOf(Result.STATE_FAIL);
        result.setErorr(error);
        if (listener != null) {
            listener.onState(null, result);
        }
    }
}
