/*
 * Makes the video view draggable and tappable while isOpenGesture is true. A touch listener passes
 * every event to a GestureDetector. onDown records the raw screen start point. Each onScroll moves
 * the view by the finger's delta through its RelativeLayout margins, kept inside the screen
 * bounds. The context must be an Activity and the parent a RelativeLayout, because both are cast.
 */
package com.tordania.common.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tordania.common.widget.chart.DisplayUtil;

public class ZmtVideoView extends TXCloudVideoView {

    private float lastX;
    private float lastY;
    private float screenWidth;      //屏幕宽度
    private float screenHeight;     //屏幕高度
    private GestureDetector gestureDetector;       //手势识别器

    /**
     * Public switch read on every gesture callback, so it can be flipped at any time; while false,
     * the view neither moves nor clicks on taps.
     */
    public boolean isOpenGesture;

    public ZmtVideoView(Context context) {
        this(context, null);
    }

    public ZmtVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取屏幕的宽高
        Activity activity = (Activity) context;
        // Screen size is read once here, so later rotation or resize does not update the drag
        // bounds.
        screenWidth = DisplayUtil.getWidth(activity);
        screenHeight = DisplayUtil.getHeight(activity);

        //手势识别
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isOpenGesture) {
                    // Taps reach click listeners only through this call, because the touch
                    // listener below consumes every event.
                    performClick();
                }
                return false;
            }

            /**
             * 是否完成按下事件
             */
            @Override
            public boolean onDown(MotionEvent e) {
                if (!isOpenGesture) {
                    return false;
                }

                //开始的坐标
                lastX = e.getRawX();        //距离屏幕左边的x坐标
                lastY = e.getRawY();        //距离屏幕顶边的y坐标

                return true;
            }

            /**
             * 是否完成滑动事件
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                if (!isOpenGesture) {
                    return false;
                }

                // Position lives in the margins, so the parent must be a RelativeLayout or this
                // cast fails.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

                float dx = e2.getRawX() - lastX;
                float dy = e2.getRawY() - lastY;

                float desX = params.leftMargin + dx;
                float desY = params.topMargin + dy;

                // Example: screen 1080 wide, view 360 wide gives a max leftMargin of 720, so a
                // desX of 800 becomes 720.
                if (desX < 0) {
                    desX = 0;
                } else if (desX > screenWidth - getWidth()) {
                    desX = screenWidth - getWidth();
                }

                if (desY < 0) {
                    desY = 0;
                } else if (desY > screenHeight - getHeight()) {
                    desY = screenHeight - getHeight();
                }

                //修改自己的位置
                params.leftMargin = (int) desX;
                params.topMargin = (int) desY;

                setLayoutParams(params);

                //刷新坐标
                lastX = e2.getRawX();
                lastY = e2.getRawY();

                return true;
            }
        });

        //设置自己的触摸事件
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //设置手势
                gestureDetector.onTouchEvent(event);

                // Consuming every event keeps the whole touch sequence flowing to the detector.
                return true;
            }
        });
    }
}
