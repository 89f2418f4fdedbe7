/*
 * Renders views into Bitmaps. The window's decor view, or any single view, is captured through its
 * drawing cache. LinearLayouts, ScrollViews and ListViews are drawn onto a bitmap sized to their
 * full content rather than to their visible area. The ListView path rebuilds every adapter row off
 * screen, snapshots each one and stacks them with divider gaps. It falls back to
 * getMagicDrawingCache when a row yields no cache.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏工具
 */
public class ScreenshotsUtils {
	
	/**
	 * 获取整个屏幕的截图
	 * @param context
	 * @return
	 */
	public static Bitmap screenShotWholeScreen(Context context) {
		// The context must be an Activity, because the cast fails for any other Context.
		View cv = ((Activity)context).getWindow().getDecorView();
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		// The view must already be laid out with a nonzero size, or no drawing cache exists to
		// copy.
		Bitmap bitmap = Bitmap.createBitmap(cv.getDrawingCache());
		return bitmap;
	}
	
	/**
	 * 获取某个view的截图
	 * @param v
	 * @return
	 */
	public static Bitmap screenShotOfView(View v){
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		return bitmap;
	}
	
	/**
	 * 线性布局截图
	 * @param linearLayout
	 * @return
	 */
	public static Bitmap screenShotBitmapOfLinearLayout(LinearLayout linearLayout) {
		// Height is the sum of the child heights, ignoring margins and padding; e.g. children of
		// 100, 200 and 50 px give a 350 px tall bitmap. Both this sum and the layout width must be
		// nonzero, because Bitmap.createBitmap rejects a zero dimension.
		int h = 0;
		Bitmap bitmap;

		// 获取linearLayout实际高度
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			h += linearLayout.getChildAt(i).getHeight();
		}

		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(linearLayout.getWidth(), h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		linearLayout.draw(canvas);

		return bitmap;
	}
	
	/**
	 * scollView 截图
	 * @param scrollView
	 * @return
	 */
	public static Bitmap screenShotBitmapOfScrollView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap;

		// 获取scrollView实际高度
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			// A ScrollView normally holds a single child, so h becomes that child's full height,
			// which can exceed the visible viewport.
			h += scrollView.getChildAt(i).getHeight();
		}

		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);

		return bitmap;

	}
	
	/**
	 * listview 截图
	 * @param listview
	 * @return
	 */
	public static Bitmap screenShotBitmapOfListView(ListView listview) {
		
	    int totalHeight = 0;
	    // The list must already have an adapter, because both the row count and the row views come
	    // from it.
	    ListAdapter adapter = listview.getAdapter();
	    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	    for (int i = 0, len = adapter.getCount(); i < len; i++) {        // listAdapter.getCount()返回数据项的数目
	        // Passing null as convertView makes the adapter build a fresh view for each row, so
	        // rows scrolled off screen are captured as well.
	        View v = adapter.getView(i, null, listview);
	        // Width is fixed to the list's width and height is left unconstrained, so each row
	        // measures to its natural height before it is laid out.
	        v.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(),
	        		View.MeasureSpec.EXACTLY),
	        		View.MeasureSpec.makeMeasureSpec(0,
	        		View.MeasureSpec.UNSPECIFIED));
	        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	        v.buildDrawingCache();
	        Bitmap bmp = v.getDrawingCache();               // 保存绘图缓存
	        if (null == bmp) {  
	            // When no drawing cache is available, the row is drawn directly onto a new bitmap
	            // of its laid-out size.
	            bmp = getMagicDrawingCache(v);
	        }
	        bitmaps.add(bmp);
	        totalHeight += v.getMeasuredHeight();   // 统计
	    }  
	    // Adds one divider for each gap between rows; e.g. 3 rows of 120 px with a 2 px divider
	    // give 3*120 + 2*2 = 364 px.
	    totalHeight += (bitmaps.size() - 1) * listview.getDividerHeight();
	    Bitmap bit = Bitmap.createBitmap(listview.getMeasuredWidth(),
	            totalHeight, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bit);
	    // The background is filled first, so divider gaps show this colour instead of
	    // transparency.
	    canvas.drawColor(Color.parseColor("#FFf6f6f6"));
	    int y = 0;  
	    Paint paint = new Paint();
	    for (int i = 0; i < bitmaps.size(); i++) {  
	        Bitmap bmp = bitmaps.get(i);  
	        // Rows that produced no bitmap are skipped and take up no height.
	        if (null == bmp) {
	            continue;
	        }
	        canvas.drawBitmap(bmp, 0, y, paint);  
	        y += bmp.getHeight();  
	        if (i<bitmaps.size()) {             // 每两项之间留出分隔线的高度
	            y += listview.getDividerHeight();  
	        }  
	        // Each row bitmap is released as soon as it has been drawn onto the combined image.
	        bmp.recycle();                      // 回收资源
	    }    
	    return bit;
	}
	
	/**
	 * 获取绘图缓存
	 * @param v
	 * @return Bitmap
	 */
	public static Bitmap getMagicDrawingCache(View v) {  
	    // Uses the view's current laid-out size. The ListView path calls layout just before it
	    // calls this, which sets that size.
	    Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
	    		Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bmp);
	    v.draw(canvas);
	    return bmp;
	}

}
