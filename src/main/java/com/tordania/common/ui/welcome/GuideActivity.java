/*
 * Shows a first-run guide as a swipeable pager with one page per entry of the guide_title string
 * array. It also shows a dot indicator that tracks the selected page, and a button on the last
 * page that opens MainActivity. onCreate builds the page data through initViewPager, then records
 * where the indicator sits and how wide it is once layout has run. The pager callbacks use those
 * values, plus indexPos, which is refreshed only when scrolling goes idle. With them they slide
 * the indicator off to the left between the second and third pages and hide it on the last page.
 */
package com.tordania.common.ui.welcome;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.bean.GuideBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{


    ViewPager mViewPager;

    RelativeLayout mGuideDotLayout;
    /**
     * Page the pager rested on when scrolling last went idle. onPageScrolled compares it with the
     * scrolled position to tell which way the user is dragging.
     */
    private int indexPos;
    private int pagerState;
    private List<GuideBean> mDatas;
    /**
     * Indicator X and width, captured once after the first layout. Both stay 0 until then, so an
     * earlier scroll would place the indicator at 0.
     */
    private float dotX;
    private float dotWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //允许内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_guide);

        mViewPager = findViewById(R.id.viewPager);
        mGuideDotLayout = findViewById(R.id.guide_dot_layout);

        // Must run after mViewPager is found, since it sets the adapter on it.
        initViewPager();

        //获取指示点布局的位置和宽度
        mGuideDotLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 the same removal exists only under the older method name.
                if (Build.VERSION.SDK_INT < 16) {
                    mGuideDotLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    mGuideDotLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                dotX = mGuideDotLayout.getX();
                dotWidth = mGuideDotLayout.getWidth();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        setSystemUiVisibility();
    }

    private void setSystemUiVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DisplayUtil.checkDeviceHasNavigationBar(this)) {   //判断是否存在虚拟导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void initViewPager() {

        mDatas = new ArrayList<>();


        String[] guideTitle =  getResources().getStringArray(R.array.guide_title);
        String[] guideDes = getResources().getStringArray(R.array.guide_des);
        // i runs from 1 to the title count, so image names are ic_guide_1, ic_guide_2 and so on,
        // while the arrays are read at i-1. guideDes needs at least as many entries as guideTitle
        // or the index throws. A missing mipmap name makes getIdentifier return 0.
        for (int i = 1; i < guideTitle.length+1; i++) {
            GuideBean bean = new GuideBean();
            bean.images = getResources().getIdentifier("ic_guide_" + i,"mipmap",getPackageName());
            bean.title = guideTitle[i-1];
            bean.des = guideDes[i-1];
            mDatas.add(bean);
        }

        mViewPager.setAdapter(new ViewPagerAdapter());
        // Registers this activity for the three page callbacks below.
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int  position, float positionOffset, int positionOffsetPixels) {
        // Slides the indicator left while the user drags forward from resting page 1 (position
        // stays 1) or back from resting page 2 (position is 1). The formula moves it from dotX at
        // offset 0 to -dotWidth at offset 1, fully past the left edge. Example: dotX 100, dotWidth
        // 60 and offset 0.5 give 50 - 30 = 20.
        if (indexPos == 1 && indexPos == position) {

            float tempDotX = (dotX * (1 - positionOffset) - dotWidth * positionOffset);
            mGuideDotLayout.setX(tempDotX);
        } else if (indexPos == 2 && position == indexPos-1) {

            float tempDotX = (dotX * (1 - positionOffset) - dotWidth * positionOffset);

            mGuideDotLayout.setX(tempDotX);
        }

        //最后一页隐藏指示点
        if (position == mDatas.size()-1) {
            mGuideDotLayout.setVisibility(View.INVISIBLE);
        } else {
            mGuideDotLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int  position) {


        // Expects the indicator's first child to be a LinearLayout holding only ImageViews. The
        // dot at the selected index gets ic_guide_no_normal and every other dot gets
        // ic_guide_normal. The dot count comes from the layout, so a position beyond it leaves no
        // dot selected.
        for (int i = 0; i < ((LinearLayout) mGuideDotLayout.getChildAt(0)).getChildCount(); i++) {
            ImageView imageView = (ImageView) ((LinearLayout) mGuideDotLayout.getChildAt(0)).getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.mipmap.ic_guide_no_normal);
            } else {
                imageView.setImageResource(R.mipmap.ic_guide_normal);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pagerState = state;
        // State 0 is ViewPager's idle state. Updating indexPos only here keeps it at the starting
        // page for the whole drag.
        if (state == 0 ) {
            indexPos = mViewPager.getCurrentItem();
        }
    }

    /**
     * Each page's root View serves as its own key object. That is why isViewFromObject compares by
     * identity and destroyItem casts the key back to a View.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page is inflated with attachToRoot false and then added to the container
            // explicitly, before it is returned as its key.
            View view = LayoutInflater.from(GuideActivity.this).inflate(R.layout.guide_pager_item, container, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mGuideImage.setImageResource(mDatas.get(position).images);
            viewHolder.mGuideNameTv.setText(mDatas.get(position).title);
            viewHolder.mGuideDesTv.setText(mDatas.get(position).des);

            container.addView(view);

            // The button that leaves the guide appears only on the last page.
            if (position == mDatas.size()-1) {
                viewHolder.skipBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.skipBtn.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int  position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        class ViewHolder {

            ImageView mGuideImage;
            TextView mGuideNameTv;
            TextView mGuideDesTv;
            Button skipBtn;

            ViewHolder(View view) {
                mGuideImage = view.findViewById(R.id.guide_image);
                mGuideNameTv = view.findViewById(R.id.guide_name_tv);
                mGuideDesTv = view.findViewById(R.id.guide_des_tv);
                skipBtn = view.findViewById(R.id.guide_btn);
                skipBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras the guide was launched with are passed on to MainActivity when
                        // present. finish removes the guide so Back does not return to it.
                        Bundle bundle = getIntent().getExtras();
                        if (bundle != null) {
                            ActivitySkipUtil.skip(GuideActivity.this, MainActivity.class, bundle);
                        } else {
                            ActivitySkipUtil.skip(GuideActivity.this, MainActivity.class);
                        }
                        GuideActivity.this.finish();
                    }
                });
            }
        }
    }
}
