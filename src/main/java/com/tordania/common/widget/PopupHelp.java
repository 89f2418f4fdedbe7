/*
 * Wraps one Android PopupWindow with helpers that build preset pop-ups from layouts, show them,
 * and dim the host Activity's window while they are up. A createPopup method or setCustomLayout
 * must run first, because the show, dismiss and animation methods use popupWindow, and the list
 * methods use listViewHolder, which only createPopupListView sets. This object is registered as
 * the window's dismiss listener, so onDismiss forwards to the caller's listener and restores full
 * window alpha when masking is on. The list pop-up uses ListViewHolder to switch between loading,
 * error and list layouts and to report the chosen item on confirm.
 */
package com.tordania.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.common.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PopupHelp implements PopupWindow.OnDismissListener {
    /**
     * backgroundAlpha casts this to Activity, so masking needs an Activity context.
     */
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Window alpha applied to the host while a masked pop-up shows; onDismiss puts it back to 1.0.
     */
    private float backgroundAlpha = (float) 0.4;
    /**
     * Off by default; setMask must be called before a show method, since each show method checks
     * it right after showing.
     */
    private boolean isMask = false;

    public PopupHelp(Context context) {
        this.context = context;
    }

    public void setCustomLayout(View view) {
        // Each call creates a new PopupWindow and replaces the one held in the field; width
        // matches the parent and height wraps the content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        // A background drawable together with outside touchability lets taps outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * Same setup with a width and height given by the caller, in pixels or layout constants.
     */
    public void setCustomLayout(View view, int w, int h) {
        popupWindow = new PopupWindow(view, w, h);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void setCustomLayout(View view, boolean isOnKeyBoard) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // Lets the pop-up work with the soft keyboard and resizes its content when the keyboard
        // appears.
        if (isOnKeyBoard) {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private ListViewHolder listViewHolder;
    private OnItemPickListener itemPickListener;

    /**
     * Inflates the list layout, builds the holder that owns the adapter and button handlers, then
     * wraps the view in a new window; it has to come before setListData, setShowListViewState and
     * the other list calls.
     */
    public void createPopupListView(OnItemPickListener itemPickListener) {
        this.itemPickListener = itemPickListener;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_default_list_view, null);
        listViewHolder = new ListViewHolder(view);

        setCustomLayout(view);
    }


    private OnCalendarDateSelectedListener onDateSelectedListener;

    /**
     * Only stores the listener; no window is created here, so a setCustomLayout call is still
     * needed before showing.
     */
    public void createCalendarView(OnCalendarDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    private OnGenderClickListener genderClickListener;

    public void createPopupGenderView(OnGenderClickListener genderClickListener) {
        this.genderClickListener = genderClickListener;
        // Stores the listener and wraps the inflated gender layout in a new window.
        setCustomLayout(LayoutInflater.from(context).inflate(R.layout.popup_default_gender_view,
                null));
    }

    private OnBirthdaySelectedListener birthdaySelectedListener;

    /**
     * Only stores the listener; no window is created here.
     */
    public void createPopupBirthdayView(OnBirthdaySelectedListener birthdaySelectedListener) {
        this.birthdaySelectedListener = birthdaySelectedListener;
    }

    private OnShareClickListener onShareClickListener;

    public void createPopupShareView(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
        setCustomLayout(LayoutInflater.from(context).inflate(R.layout.popup_default_share_view,
                null));
    }

    private OnPhotoClickListener onPhotoClickListener;

    public void createPopupPhotoView(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
        setCustomLayout(LayoutInflater.from(context).inflate(R.layout.popup_default_photo_view,
                null));
    }

    public void createPopupCallPhoneView() {
        setCustomLayout(LayoutInflater.from(context).inflate(R.layout.popup_default_call_phone_view,
                null));
    }


    private OnSavePictureClickListener onSavePictureClickListener;

    public void createPopupSavePictureView(OnSavePictureClickListener onSavePictureClickListener) {
        this.onSavePictureClickListener = onSavePictureClickListener;
        setCustomLayout(LayoutInflater.from(context).inflate(R.layout.popup_default_save_picture_view,
                null));
    }

    /**
     * 在锚点控件正下方显示
     *
     * @param parent
     */
    public void showAtView(View parent) {
        // Masking is applied after the window is shown, and the dim stays until onDismiss lifts
        // it.
        popupWindow.showAsDropDown(parent);

        if (isMask) {
            backgroundAlpha(backgroundAlpha);
        }
    }

    /**
     * 在锚点控件正下方显示
     *
     * @param parent
     * @param xoff
     * @param yoff
     */
    public void showAtView(View parent, int xoff, int yoff) {
        popupWindow.showAsDropDown(parent, xoff, yoff);

        if (isMask) {
            backgroundAlpha(backgroundAlpha);
        }
    }

    public void showAtLocation(View parent, int gravity) {
        // Placement is relative to the window that holds parent, not to the anchor itself; gravity
        // with zero offsets decides the position.
        popupWindow.showAtLocation(parent, gravity, 0, 0);

        if (isMask) {
            backgroundAlpha(backgroundAlpha);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);

        if (isMask) {
            backgroundAlpha(backgroundAlpha);
        }
    }

    /**
     * 计算popupWindow显示时的位置
     *
     * @param anchorView    锚点
     * @param contentView   内容View
     * @return
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);// 获取锚点View在屏幕的左上角坐标位置
        final int anchorHeight = anchorView.getHeight();
        // Screen size comes from the anchor's context, which must be an Activity for these casts.
        final int screenHeight = DisplayUtil.getHeight((Activity) anchorView.getContext());
        final int screenWidth = DisplayUtil.getWidth((Activity) anchorView.getContext());

        // 计算contentView的高宽（不限制尺寸测量）
        contentView.measure(0, 0);
        // A measure spec of 0 means unspecified mode with size 0, so the content reports its
        // natural size before it is attached.
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        LogUtil.d("screenHeight->" + screenHeight + ",anchorHeight->" + anchorHeight + ",anchorLoc->" + Arrays.toString(anchorLoc) + ",windowHeight->" + windowHeight);
        if (isNeedShowUp) {
            // Both branches right-align the window to the screen edge; only y differs.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }


    public void setAnimToPop(int style) {
        popupWindow.setAnimationStyle(style);
    }


    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (popupDismissListener != null) {
            popupDismissListener.onPopDismiss();
        }

        if (isMask) {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Pairs a display name, shown as the row text, with a payload of any type that is handed to
     * OnItemPickListener.
     */
    public static class DefaultBean<T> {
        private String name;
        private T bean;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public T getBean() {
            return bean;
        }

        public void setBean(T bean) {
            this.bean = bean;
        }
    }

    /**
     * Holds the list pop-up's views and adapter, starts in the loading state, and wires the
     * cancel, retry and confirm buttons.
     */
    class ListViewHolder<T> {
        XListView mXLv;
        RelativeLayout mLoadingLayout;
        ImageView mErrImage;
        RelativeLayout mErrLayout;

        private DefaultAdapter adapter;
        private List<DefaultBean<T>> list;

        private XListView.IXListViewListener ixListViewListener;

        ListViewHolder(View view) {
            mXLv = (XListView) view.findViewById(R.id.popup_default_list_lv);
            mLoadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
            mErrImage = (ImageView) view.findViewById(R.id.err_image);
            mErrLayout = (RelativeLayout) view.findViewById(R.id.err_layout);

            //取消
            view.findViewById(R.id.popup_cancel_tv).setOnClickListener(v -> dismiss());
            //点击重新加载
            view.findViewById(R.id.err_layout).setOnClickListener(v -> {
                // Retry switches back to the loading layout before asking the caller to reload, so
                // the caller then only has to call setShowListViewState with 3 or 1.
                setShowListViewState(0);
                if (anewLoadClickListener != null) {
                    anewLoadClickListener.onAnewLoadClick();
                }
            });

            //返回选中数据
            view.findViewById(R.id.popup_ok_tv).setOnClickListener(v -> {
                // The pop-up closes first; with a listener set and a non-empty list, it reports
                // the adapter's selected index and that row's payload.
                dismiss();
                if (itemPickListener != null) {
                    if (adapter.list == null || adapter.list.isEmpty()) {
                        dismiss();
                    } else {
                        // selectedIndex must index the current list; it is set by row taps or by
                        // setSelIndex.
                        itemPickListener.onItemPick(adapter.selectedIndex, adapter.list.get(adapter.selectedIndex).getBean());
                    }
                }
            });

            initLv(view);
        }

        private void initLv(View view) {
            list = new ArrayList<>();
            adapter = new DefaultAdapter(context, list);
            // The empty view goes into the list's parent so XListView can show the no-data text in
            // its place when the adapter has no rows.
            View emptyView = getEmptyView(context);
            ((ViewGroup) mXLv.getParent()).addView(emptyView);
            mXLv.setEmptyView(emptyView);
            mXLv.setAdapter(adapter);
            // ixListViewListener is still null while the constructor runs, so pull refresh and
            // load-more start disabled; setIxListViewListener and the enable setters change that
            // later.
            mXLv.setXListViewListener(ixListViewListener);
            mXLv.setPullRefreshEnable(ixListViewListener != null);
            mXLv.setPullLoadEnable(ixListViewListener != null);
            mXLv.setAutoLoadEnable(true);
            //加载
            mErrImage.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            mErrLayout.setVisibility(View.GONE);
            mXLv.setVisibility(View.GONE);
        }

        /**
         * 空白View
         *
         * @param context
         * @return
         */
        public View getEmptyView(Context context) {
            TextView content = new TextView(context);
            content.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            content.setText("暂无数据");
            // The top padding pushes the centered text down by the dp_60 dimension.
            content.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_60), 0, 0);
            content.setGravity(Gravity.CENTER);
            content.setTextColor(context.getResources()
                    .getColor(R.color.gray_666666));
            content.setTextSize(14.0f);

            return content;
        }

        public class DefaultAdapter extends BaseAdapter<DefaultBean<T>> {
            /**
             * Highlighted row; it starts at 0, so confirming without a tap picks the first item.
             */
            public int selectedIndex = 0;

            public DefaultAdapter(Context context, List<DefaultBean<T>> list) {
                super(context, list);
            }

            @Override
            public View createView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.popup_deafult_list_item, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.mContentTv.setText(list.get(position).getName());
                // The divider is hidden only under the last row.
                holder.mViewBottomLine.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);

                if (selectedIndex == position) {
                    holder.mContentTv.setBackgroundResource(R.mipmap.ic_popup_gender_sel_bg);
                    holder.mContentTv.setTextColor(context.getResources().getColor(R.color.actionbar_color));
                } else {
                    holder.mContentTv.setBackgroundResource(R.color.white);
                    holder.mContentTv.setTextColor(context.getResources().getColor(R.color.black_333333));
                }

                holder.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the highlight and redraws; the pick is reported later
                        // by the confirm button.
                        if (selectedIndex != position) {
                            selectedIndex = position;
                            notifyDataSetChanged();
                        }
                    }
                });

                return convertView;
            }

            class ViewHolder {
                TextView mContentTv;
                View mViewBottomLine;

                ViewHolder(View view) {
                    mContentTv = (TextView) view.findViewById(R.id.popup_content_tv_item);
                    mViewBottomLine = (View) view.findViewById(R.id.view_bottom_line);
                }
            }
        }
    }

    public void setIxListViewListener(XListView.IXListViewListener ixListViewListener) {
        // Stores the listener on the holder and hands it to the list view.
        listViewHolder.ixListViewListener = ixListViewListener;
        listViewHolder.mXLv.setXListViewListener(ixListViewListener);
    }

    public void setPullLoadEnable(boolean isEnable) {
        listViewHolder.mXLv.setPullLoadEnable(isEnable);
    }

    public void setPullRefreshEnable(boolean isEnable) {
        listViewHolder.mXLv.setPullRefreshEnable(isEnable);
    }

    public void setNotMoreEnable(boolean isEnable) {
        listViewHolder.mXLv.setNoMoreEnable(isEnable);
    }

    public void stopRefresh() {
        listViewHolder.mXLv.stopRefresh();
    }

    public void stopLoadMore() {
        listViewHolder.mXLv.stopLoadMore();
    }

    private OnPopupDismissListener popupDismissListener;

    public void setOnPopDismiss(OnPopupDismissListener l) {
        this.popupDismissListener = l;
    }

    private void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole host window, dimming everything behind the pop-up: 0.4
        // while shown, 1.0 after dismissal.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setWindowInputMode(boolean isOnKeyBoard) {
        if (isOnKeyBoard) {
            popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setMask(boolean isMask) {
        this.isMask = isMask;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public interface OnCalendarDateSelectedListener {
        void onDateSelected(CalendarDay date, String selectedDate);
    }

    public interface OnPopupDismissListener {
        void onPopDismiss();
    }

    /**
     * T is the payload type of DefaultBean, and position is the adapter's selected index.
     */
    public interface OnItemPickListener<T> {
        void onItemPick(int position, T t);
    }

    /**
     * Called when the error layout is tapped, after the loading layout is shown again.
     */
    public interface OnAnewLoadClickListener {
        void onAnewLoadClick();
    }

    private OnAnewLoadClickListener anewLoadClickListener;

    public void setOnAnewLoadClickListener(OnAnewLoadClickListener l) {
        this.anewLoadClickListener = l;
    }

    /**
     * 根据数据加载状态显示不同布局：0 加载中，1 错误，3 显示列表
     *
     * @param listState
     */
    public void setShowListViewState(int listState) {
        // Values other than 0, 1 and 3 leave the visibility as it is.
        switch (listState) {
            case 0: //初始状态
                listViewHolder.mLoadingLayout.setVisibility(View.VISIBLE);
                listViewHolder.mErrLayout.setVisibility(View.GONE);
                listViewHolder.mXLv.setVisibility(View.GONE);
                break;
            case 1://显示错误布局
                listViewHolder.mLoadingLayout.setVisibility(View.GONE);
                listViewHolder.mErrLayout.setVisibility(View.VISIBLE);
                listViewHolder.mXLv.setVisibility(View.GONE);
                break;
            case 3://显示列表
                listViewHolder.mLoadingLayout.setVisibility(View.GONE);
                listViewHolder.mErrLayout.setVisibility(View.GONE);
                listViewHolder.mXLv.setVisibility(View.VISIBLE);
                break;
        }
    }


    public <T> void setListData(List<DefaultBean<T>> list) {
        // Replaces the adapter's list reference without redrawing, so notifyDataSetChanged is
        // needed afterwards; selectedIndex is kept, so setSelIndex may be needed when the new list
        // is shorter.
        listViewHolder.adapter.list = list;
    }

    public void notifyDataSetChanged() {
        listViewHolder.adapter.notifyDataSetChanged();
    }

    public void setSelIndex(int index) {
        // Only sets the highlighted index; notifyDataSetChanged is needed to repaint.
        listViewHolder.adapter.selectedIndex = index;
    }

    public interface OnGenderClickListener {
        void onGenderClick(int gender);
    }


    //生日选择监听
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(int year, int month, int day);
    }

    public interface OnPhotoClickListener {
        void onTakePictureClick(View v);

        void onOpenPhotoClick(View v);
    }

    public interface OnShareClickListener {
        void onItemClick(int position, String sharChannnel);
    }



    public interface OnSavePictureClickListener {
        void onSavePictureClick();
    }



}
