/*
 * Frame layout that stacks the screen content with loading, error and empty overlays and shows at
 * most one overlay at a time, chosen by an integer state. The constructor calls init, which adds
 * the content view from getContentView and then inflates the three overlays, offsetting them by
 * the action bar height when hasActionBar is true. showView applies a state by toggling overlay
 * visibility and wiring the retry clicks to OnReloadListener and OnEmptyLoadListener. Callers
 * drive it through setState and can customise the empty overlay with setEmptyView, setEmptyImage
 * and setEmptyText.
 */
package com.tordania.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.widget.chart.DisplayUtil;

public abstract class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected abstract View getContentView();

    protected abstract boolean isSetImmerseStatusBar();

    protected abstract boolean hasActionBar();

    /**
     * The abstract methods are called from inside this constructor, so a subclass must be able to
     * answer them before its own construction finishes; anonymous subclasses do this by reading
     * fields of the enclosing object.
     */
    public BaseFrameLayout(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In immersive mode the frame pads itself for the system bars.
        if(isSetImmerseStatusBar()) {
            this.setFitsSystemWindows(true);
        }
        init();
    }

    private View successView;
    private View loadingView;
    private View errView;

    /**
     * 空布局控件持有者
     */
    static class EmptyViewHolder {
        ImageView mEmpityImage;
        TextView mEmpityText;

        EmptyViewHolder(View view) {
            mEmpityImage = (ImageView) view.findViewById(R.id.empity_image);
            mEmpityText = (TextView) view.findViewById(R.id.empity_text);
        }
    }

    /**
     * 当前加载的状态
     */
    private int state = 0;
    /**
     * Starts at STATE_LOADING, so a newly built frame shows the loading overlay.
     */
    private boolean hasToolbar;
    private View emptyView;
    private EmptyViewHolder emptyViewHolder;

    /**
     * The four states are the values 0 to 3, and each maps to one overlay, except STATE_SUCCESS,
     * which shows none.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;

    public static final int STATE_EMPTY = 2;
    public static final int STATE_SUCCESS = 3;

    private void init() {
        if (successView == null) {
            // The content is added first, so the later overlays draw above it; the content itself
            // is never hidden, and STATE_SUCCESS simply hides all overlays.
            successView = getContentView();
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(successView, params);
        }
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.base_loading_layout, null);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With an action bar, the overlay starts one action bar height down so the bar stays
            // visible; without one, the offset is 0 and the overlay covers the whole frame.
            params.topMargin = hasActionBar() ? DisplayUtil.getActionBarHeight(getContext()) : 0;
            addView(loadingView, params);
        }
        if (errView == null) {
            errView = LayoutInflater.from(getContext()).inflate(R.layout.base_err_layout, null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = hasActionBar() ? DisplayUtil.getActionBarHeight(getContext()) : 0;
            addView(errView, params);

        }
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.base_empity_layout, null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = hasActionBar() ? DisplayUtil.getActionBarHeight(getContext()) : 0;
            addView(emptyView, params);
            // Fields of the holder are null if the layout lacks the matching ids, which
            // setEmptyImage and setEmptyText check.
            emptyViewHolder = new EmptyViewHolder(emptyView);
        }

        showView(state);
    }

    /**
     * 统一管理数据加载页面
     */
    private void showView(int state) {
        // The listeners are reassigned on every call, and each one reads its listener field at
        // click time, so listeners set after construction still take effect.
        this.state = state;
        if (null != loadingView) {
            loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
        if (null != errView) {
            errView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
            // Tapping retry on the error overlay switches to loading first and then asks the
            // reload listener to fetch again.
            errView.findViewById(R.id.load_layout).setOnClickListener(v -> {
                setState(STATE_LOADING);
                if (listener != null) {
                    listener.onReload();
                }
            });
        }

        if (null != emptyView) {
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
            //判断是否有空布局存在
            TextView emptyText = emptyView.findViewById(R.id.empity_text);
            if (emptyText != null) {
                emptyText.setOnClickListener(v -> {
                    // Without an empty-load listener the tap does nothing, so the frame does not
                    // get stuck in loading.
                    if (emptyLoadListener != null) {
                        setState(STATE_LOADING);
                        emptyLoadListener.onEmptyLoadListener();
                    }
                });
            }
        }
    }

    /**
     * 空布局监听接口
     */
    public interface OnEmptyLoadListener {
        void onEmptyLoadListener();
    }

    private OnEmptyLoadListener emptyLoadListener;

    public void setEmptyLoadListener(OnEmptyLoadListener emptyLoadListener) {
        this.emptyLoadListener = emptyLoadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener listener;

    public void setReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        // Repeating the current state is ignored; for example, setState(STATE_LOADING) while
        // already loading does not run showView.
        if (this.state != state) {
            showView(state);
        }
    }

    public void setEmptyView(View view) {
        // emptyViewHolder is rebound to the replacement so setEmptyImage/setEmptyText reach it.
        removeView(this.emptyView);
        this.emptyView = view;
        emptyViewHolder = new EmptyViewHolder(view);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = hasActionBar() ? DisplayUtil.getActionBarHeight(getContext()) : 0;
        addView(this.emptyView, params);
        // The new view is shown only if the current state is STATE_EMPTY.
        showView(state);
    }

    public void setEmptyImage(int res) {
        // Only takes effect when the current empty layout contains an empity_image view.
        if (emptyViewHolder.mEmpityImage != null) {
            emptyViewHolder.mEmpityImage.setImageResource(res);
        }
    }

    public void setEmptyText(String msg) {
        if (emptyViewHolder.mEmpityText != null) {
            emptyViewHolder.mEmpityText.setText(msg);
        }
    }
}
