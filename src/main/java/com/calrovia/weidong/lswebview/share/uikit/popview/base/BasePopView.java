/*
 * Base for bottom pop-up panels drawn inside the activity's content view instead of a separate
 * window. The constructor builds a full-screen frame, loads the enter and exit animations,
 * inflates the subclass layout into the content container, and then lets the subclass set up its
 * views. show attaches the frame and plays the enter animation. dismiss plays the exit animation
 * and then removes the frame through dismissImmediately, which clears the showing and dismissing
 * flags and notifies the dismiss listener. The back key and, when enabled, a touch outside the
 * content both dismiss as a cancel.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview.base;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.utils.PopAnimatorUitls;

public abstract class BasePopView implements View.OnClickListener {

    protected Context context;

    // 内容的容器
    protected ViewGroup contentContainer;
    // 装载容器
    private ViewGroup rootView;
    // Activity的根容器
    private ViewGroup decorView;

    private Animation inAnim;
    private Animation outAnim;

    //中间内容的布局设置
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    /**
     * Chooses the enter and exit animation pair. init reads it during the constructor, which works
     * because field initializers run before the constructor body.
     */
    private int gravity = Gravity.BOTTOM;

    protected OnDismissListener onDismissListener;

    private boolean isShowing;
    /**
     * Set while the exit animation runs, so repeated dismiss calls, such as several outside taps,
     * start only one animation.
     */
    private boolean dismissing;

    /**
     * The order matters: the layout needs contentContainer from initViews, and initPopView runs
     * last so subclass findViewById calls can see the inflated views. These overridable calls run
     * before any subclass field initializers.
     */
    public BasePopView(Context context) {
        this.context = context;

        initViews();
        init();
        initEvents();
        LayoutInflater.from(context).inflate(getLayoutId(), contentContainer);
        initPopView();

    }

    public abstract int getLayoutId();

    protected abstract void initPopView();

    //初始化视图
    protected void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The context must be an AppCompatActivity or this cast throws; the panel is later added
        // to that activity's content frame.
        decorView = (ViewGroup) ((AppCompatActivity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated against decorView without attaching, so its layout params suit a FrameLayout
        // parent; it is added only in show.
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.scale_layout_basepop, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(params);
        // Focus in touch mode lets the frame take focus in onAttached and so receive the back key.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only while shown, dismissing as a cancel; every other key passes
                // through.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing) {
                    dismiss(true);
                    return true;
                }
                return false;
            }
        });
    }

    //初始化点击事件
    protected void initEvents(){}

    //初始化参数
    protected void init(){
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
    }

    private void onAttached(View v) {
        decorView.addView(v);
        v.requestFocus();
        contentContainer.startAnimation(inAnim);
    }

    //展示提示窗口
    public void show() {
        // Calls made while the frame is attached or flagged as showing are ignored, so the frame
        // is never added twice.
        if (isShowing())
            return;
        isShowing = true;
        onAttached(rootView);
    }

    //判断窗口是否已经显示
    public boolean isShowing() {
        // True from show until dismissImmediately, and also whenever the frame still has a parent.
        return rootView.getParent() != null || isShowing;
    }

    //移除窗口
    public void dismiss(final boolean isCancel) {
        if (dismissing)
            return;
        dismissing = true;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the main thread queue rather than done inside the animation
                // callback, so the panel disappears only after the exit animation has finished.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissImmediately(isCancel);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        contentContainer.startAnimation(outAnim);
    }

    //移除弹窗布局
    public void dismissImmediately(boolean isCancel) {
        // Skips the animation. Resetting both flags here is what lets show run again.
        decorView.removeView(rootView);
        isShowing = false;
        dismissing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this,isCancel);
        }
    }


    public Animation getInAnimation() {
        int res = PopAnimatorUitls.getAnimationResource(this.gravity, true);
        return AnimationUtils.loadAnimation(this.context, res);
    }

    public Animation getOutAnimation() {
        int res = PopAnimatorUitls.getAnimationResource(this.gravity, false);
        return AnimationUtils.loadAnimation(this.context, res);
    }

    @Override
    public void onClick(View v) {

    }

    public BasePopView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    //点击屏幕外隐藏窗口
    public BasePopView setCancelable(boolean cancelable){
        // When cancelable, touches on the outer area dismiss the panel; passing false removes that
        // listener.
        View outmost = rootView.findViewById(R.id.outmost_container);
        if(cancelable){
            outmost.setOnTouchListener(onCancelableTouchListener);
        }else{
            outmost.setOnTouchListener(null);
        }
        return this;
    }

    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a down event triggers dismiss. Returning false leaves the touch unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss(true);
            }
            return false;
        }
    };

    /**
     * Searches only the content container, so it finds views from the subclass layout. The result
     * is cast to whatever type the caller expects.
     */
    public <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }

}
