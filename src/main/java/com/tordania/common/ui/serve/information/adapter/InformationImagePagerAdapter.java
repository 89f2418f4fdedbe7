/*
 * Shows a list of image URLs as pages, one PhotoView per page, and sends long presses on a page to
 * an optional listener with that page's index. The adapter is also a page-change listener that
 * keeps an optional row of dots in step. notifyDataSetChanged rebuilds one dot per URL, and
 * onPageSelected highlights the dot whose index matches the selected page. Dots therefore exist
 * only after notifyDataSetChanged has been called, and they follow page changes only if the
 * adapter is registered on the pager.
 */
package com.tordania.common.ui.serve.information.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.widget.photoview.PhotoView;

import java.util.List;

public class InformationImagePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private List<String> list;
    private Context context;
    private OnLongClickListener listener;
    private LinearLayout mDotLayout;

    public InformationImagePagerAdapter(List<String> list, Context context, LinearLayout dotLayout) {
        this.list = list;
        this.context = context;
        this.mDotLayout = dotLayout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself as the key object, so the
        // comparison is by identity.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.information_image_item, container, false);
        ViewHolder holder = new ViewHolder(view);
        CommonImageLoader.displayImage(list.get(position), holder.mImage);
        holder.mImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each page captures its own position. With no listener set the press returns
                // false and is not consumed.
                return listener != null && listener.onLongClick(position);
            }
        });
        // The page has to be attached to the container before it is returned. destroyItem later
        // removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The dots are rebuilt after every data change so their count matches the list, for
        // example three URLs give three dots.
        addDot();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void addDot() {
        if (mDotLayout == null)
            return;
        // The old dots are cleared first so that repeated notifications do not pile up extra dots.
        mDotLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = ((int) context.getResources().getDimension(R.dimen.dp_5));
            // The current page is not read here. The first dot stays highlighted until the next
            // onPageSelected call moves the highlight.
            if (i == 0) {
                imageView.setImageResource(R.mipmap.ic_home_dot_no_normal);
            } else {
                imageView.setImageResource(R.mipmap.ic_home_dot_normal);
            }
            imageView.setLayoutParams(params);
            mDotLayout.addView(imageView);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mDotLayout == null)
            return;
        // Every child is cast to ImageView, so the dot layout must hold only the dots that addDot
        // added.
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            ImageView iv = (ImageView) mDotLayout.getChildAt(i);
            if (position == i) {
                iv.setImageResource(R.mipmap.ic_home_dot_no_normal);
            } else {
                iv.setImageResource(R.mipmap.ic_home_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * The return value tells the view whether the long press was consumed.
     */
    public interface OnLongClickListener {
        boolean onLongClick(int position);
    }

    static class ViewHolder {
        PhotoView mImage;

        ViewHolder(View view) {
            mImage = (PhotoView) view.findViewById(R.id.information_image_item);
        }
    }

}
