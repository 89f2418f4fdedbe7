/*
 * Sets status bar color and icon shade for an Activity, choosing a vendor-specific or standard
 * Android route. setStatusBarTextDark asks RomUtils for a ROM type and sends the call to the
 * matching private helper. On NA it falls back to setStatusBarColor, which first applies the
 * transparent layout flags. The MIUI and Flyme helpers reach vendor window flags only by
 * reflection and report success as a boolean. getStatusBarHeight stands alone and reads the
 * framework dimension.
 */
package com.tordania.common.widget.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
	/**
	 * 设置状态栏颜色（先将状态栏设为透明）
	 */
	public static void setStatusBarColor(Activity activity, int color){
		// The transparent step adds the layout flags and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
		// without which setStatusBarColor has no effect; the color set next then replaces the
		// transparent one.
		setTransparentStatus(activity);
		activity.getWindow().setStatusBarColor(color);
	}

	private static void setTransparentStatus(Activity activity){
		final Window window = activity.getWindow();
		View decor = window.getDecorView();
		// LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar.
		// setSystemUiVisibility replaces every flag already on the decor view.
		int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		decor.setSystemUiVisibility(option);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// getIdentifier returns 0 when the framework has no such dimen, so result stays 0 in that
		// case.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public static void setStatusBarTextDark(final Activity activity, final boolean darkMode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// SDK levels below KITKAT, and ROM values with no case, leave the window unchanged.
			int rom = RomUtils.getLightStatusBarAvailableRomType();
			switch (rom){
				case RomUtils.MIUI:
					MIUISetStatusBarLightMode(activity, darkMode);
					break;
				case RomUtils.FLYME:
					setFlymeLightStatusBar(activity, darkMode);
					break;
				case RomUtils.ANDROID_NATIVE:
					setAndroidNativeLightStatusBar(activity, darkMode);
					break;
				case RomUtils.NA: // no light status bar support
					// Only dark mode has a fallback, a fixed status bar color; light mode on NA
					// does nothing.
					if (darkMode) {
						setStatusBarColor(activity, Color.parseColor("#30000000"));
					}
					break;
			}
		}

	}

	/**
	 * 设置小米状态栏是否为深色模式
	 */
	private static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkMode) {
		boolean result=true;
		Window window=activity.getWindow();
		if(window != null){
			Class clazz=window.getClass();
			try{
				// The dark-mode bit value is read at run time from MIUI's LayoutParams class. Any
				// reflection failure returns false before the second step runs.
				Class layoutPanras=Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field=layoutPanras.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int darkModeFlag=field.getInt(layoutPanras);
				Method extraFlagField=clazz.getMethod("setExtraFlags",int.class,int.class);
				if(darkMode){
					// setExtraFlags takes a value and a mask; the same bit in both sets it, and 0
					// with that mask clears it.
					extraFlagField.invoke(window,darkModeFlag,darkModeFlag);//状态栏透明且黑色字体
				}else{
					extraFlagField.invoke(window,0,darkModeFlag);//状态栏透明且白色字体
				}
			} catch (Exception e){
				return false;
			}

			try{
				//MIUI V7 及以上在 Android M 及以上时同时使用系统API设置
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()){
					if(darkMode){
						activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					}else {
						activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					}
				}
			}catch (Exception e){

			}
			return result;
		}
		// Reached only when the activity has no window.
		return false;
	}

	/**
	 * 设置魅族状态栏是否为深色模式
	 */
	private static boolean setFlymeLightStatusBar(Activity activity, boolean darkMode) {
		boolean result=false;
		if(activity!=null){
			try {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				// Both fields are hidden members looked up by name; a missing field throws, and
				// result stays false.
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (darkMode){
					// OR sets the icon bit for dark mode; AND with its complement clears it. Other
					// meizuFlags bits are kept.
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The modified copy only takes effect once it is written back through
				// setAttributes.
				activity.getWindow().setAttributes(lp);
				result=true;
			} catch (Exception e) {

			}
		}
		return result;
	}

	/**
	 * 修改安卓原生状态栏为深色模式
	 */
	private static void setAndroidNativeLightStatusBar(Activity activity, boolean darkMode) {
		View decor = activity.getWindow().getDecorView();
		if (darkMode) {
			// Each call replaces the whole flag set, so the light branch clears
			// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		} else {
			decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}
}
