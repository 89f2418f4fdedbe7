/*
 * A general share popup that fills a four-column grid with share targets and starts a share when
 * one is tapped. Each show variant stores the ShareParam and caller listener, sets the grid data
 * from ShareItemHelper, and then shows the popup. A tap passes the item's target and the stored
 * param to LSShareManager through uninstallListener. That wrapper toasts any error message before
 * passing the result on to the caller's listener.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.listener.OnShareStateListener;
import com.calrovia.weidong.lswebview.share.manager.LSShareManager;
import com.calrovia.weidong.lswebview.share.param.Result;
import com.calrovia.weidong.lswebview.share.param.ShareParam;
import com.calrovia.weidong.lswebview.share.uikit.model.ShareItem;
import com.calrovia.weidong.lswebview.share.uikit.model.ShareItemHelper;
import com.calrovia.weidong.lswebview.share.uikit.popview.adapter.LSAdapterClickListener;
import com.calrovia.weidong.lswebview.share.uikit.popview.adapter.ShareItemAdapter;
import com.calrovia.weidong.lswebview.share.uikit.popview.base.BasePopView;

/**
 * 通用分享
 */
public class LSShareUI extends BasePopView implements LSAdapterClickListener {
    private OnShareStateListener listener;
    private ShareItemAdapter adapter;
    private ShareParam shareParam;

    public LSShareUI(Context context) {
        super(context);
    }

    @Override
    protected void initPopView() {
        adapter = new ShareItemAdapter();
        adapter.setListener(this);
        RecyclerView rv = findViewById(R.id.rv);
        GridLayoutManager gridlayoutmanage = new GridLayoutManager(context, 4);
        rv.setLayoutManager(gridlayoutmanage);
        rv.setAdapter(adapter);
        // Cancel sends STATE_CANCEL to the listener, if any, and closes with dismiss(true).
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


    @Override
    public int getLayoutId() {
        return R.layout.scale_ls_popview_share;
    }

    /**
     * Lists every configured item in resource order.
     */
    public void showAll(ShareParam shareParam, OnShareStateListener listener) {
        this.shareParam = shareParam;
        this.listener = listener;
        adapter.setData(ShareItemHelper.all(context));
        show();
    }


    /**
     * Items follow the order of the given targets; unknown targets are dropped, so passing none
     * gives an empty grid.
     */
    public void showTargets(ShareParam shareParam, OnShareStateListener listener, int... targets) {
        this.shareParam = shareParam;
        this.listener = listener;
        adapter.setData(ShareItemHelper.targets(context, targets));
        show();
    }

    public void showWebTargets(ShareParam shareParam, OnShareStateListener listener) {
        this.shareParam = shareParam;
        this.listener = listener;
        adapter.setData(ShareItemHelper.webTarget(context));
        show();
    }

    public void showImgTargets(ShareParam shareParam, OnShareStateListener listener) {
        this.shareParam = shareParam;
        this.listener = listener;
        adapter.setData(ShareItemHelper.imgTarget(context));
        show();
    }

    /**
     * shareParam is whatever the last show call stored, so one of the show methods must run before
     * a tap.
     */
    @Override
    public void onClick(View view, int position) {
        ShareItem item = adapter.getItem(position);
        // The wrapper is passed instead of the caller's listener so that errors also produce a
        // toast; the caller still receives every result.
        LSShareManager.share(item.getTarget(), shareParam, uninstallListener);
        dismiss(false);
    }

    /**
     * Shows the error message as a toast, using the popup's context, then forwards every result to
     * the caller's listener when one was given.
     */
    public OnShareStateListener uninstallListener = new OnShareStateListener() {
        @Override
        public void onState(Activity context, Result result) {
            if(result.getErorr()!=null){
                Toast.makeText(LSShareUI.this.context, result.getErorr().getMsgByCode(),Toast.LENGTH_SHORT).show();
            }
            // The context passed in is forwarded as given, not replaced by the popup's own
            // context.
            if (listener != null) {
                listener.onState(context,result);
            }
        }
    };
}
