/*
 * Reads typed values from an Intent's extras, falling back to a caller-supplied default. The
 * numeric, string and boolean getters first look for a LsBundle stored under
 * ActivityAction.KEY_ACTION_DATA. If one is there, they read the key from it alone. Otherwise they
 * take the raw top-level extra, turn it into text with toString and parse that text. The
 * Serializable and Parcelable lookups skip the nested bundle.
 */
package com.calrovia.jumpaction.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.calrovia.jumpaction.action.ActivityAction;
import com.calrovia.jumpaction.bean.LsBundle;

import java.io.Serializable;

public class IntentUtils {
	/**
	 * Returns defaltValue when the intent or its extras are null. Without a LsBundle, any extra
	 * type works through its text: an Integer 42 becomes "42" and then 42L, while "3.5" fails to
	 * parse, is printed, and yields defaltValue.
	 */
	public static long getLongData(String key, Intent intent,long defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		// Once a LsBundle is present, the top-level extra with the same key is never consulted,
		// even if the LsBundle lacks that key.
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getLong(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			long longValue = defaltValue;
			try {
				longValue = Long.parseLong(res.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return longValue;
		}
	}
	
	/**
	 * Callers must check that getExtras() is non-null first, and every caller here does so before
	 * calling.
	 */
	private static Parcelable getLsBundle(Intent intent) {
		return intent.getExtras().getParcelable(ActivityAction.KEY_ACTION_DATA);
	}
	
	public static int getIntData(String key, Intent intent,int defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getInt(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			int intValue = defaltValue;
			try {
				// A Long extra is accepted only if its text fits the int range; 3000000000 throws
				// here and leaves defaltValue.
				intValue = Integer.parseInt(res.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return intValue;
		}
	}

	public static float getFloatData(String key, Intent intent,float defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getFloat(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			float floatValue = defaltValue;
			try {
				// An Integer extra 3 reads as 3.0f because its text "3" parses as a float.
				floatValue = Float.parseFloat(res.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
			return floatValue;
		}
	}

	public static double getDoubleData(String key, Intent intent,double defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getDouble(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			double doubleValue = defaltValue;
			try {
				doubleValue = Double.parseDouble(res.toString());
			}catch (Exception e) {
				e.printStackTrace();
			}
			return doubleValue;
		}
	}
	
	public static String getStringData(String key, Intent intent,String defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getString(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			String StringValue = defaltValue;
			try {
				// Any non-null extra, numbers included, is returned in its string form.
				StringValue = res.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return StringValue;
		}
	}

	public static Serializable getSerializable(String key, Intent intent) {
		if (null == intent) {
			return null;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return null;
		}
		// Reads only top-level extras, so a value held inside the LsBundle is not found here.
		return intent.getSerializableExtra(key);
	}

	public static Parcelable getParcelable(String key, Intent intent) {
		if (null == intent) {
			return null;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return null;
		}
		return intent.getParcelableExtra(key);
	}
	public static boolean getBoolean(String key, Intent intent,boolean defaltValue) {
		if (null == intent) {
			return defaltValue;
		}
		Bundle bundle = intent.getExtras();
		if (null == bundle) {
			return defaltValue;
		}
		Object action_data = getLsBundle(intent);
		if(action_data != null && action_data instanceof LsBundle) {
			return ((LsBundle)action_data).getBoolean(key, defaltValue);
		} else {
			Object res = bundle.get(key);
			if (null == res) {
				return defaltValue;
			}
			boolean BooleanValue = defaltValue;
			try {
				// parseBoolean never throws: only the text "true", in any letter case, gives true,
				// so "yes" or 1 yields false rather than defaltValue.
				BooleanValue = Boolean.parseBoolean(res.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return BooleanValue;
		}
	}
}
