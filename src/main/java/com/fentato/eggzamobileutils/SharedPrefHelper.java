/*
 * Wraps the default SharedPreferences in typed static save and load overloads. Each save opens its
 * own editor and commits at once, so one call is one synchronous write. Each load returns defValue
 * when the key is absent.
 */
package com.fentato.eggzamobileutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Saves and loads the app's values in the default shared preferences, the one store that every
 * screen reads.
 */
public class SharedPrefHelper {

	/**
	 * Default preferences are keyed by the app package, so any Context from the app reaches the
	 * same file.
	 */
	private static SharedPreferences prefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void savePref(String key, int value, Context ctx) {
		prefs(ctx).edit().putInt(key, value).commit();
	}

	public static void savePref(String key, long value, Context ctx) {
		prefs(ctx).edit().putLong(key, value).commit();
	}

	public static void savePref(String key, String value, Context ctx) {
		prefs(ctx).edit().putString(key, value).commit();
	}

	public static void savePref(String key, boolean value, Context ctx) {
		prefs(ctx).edit().putBoolean(key, value).commit();
	}

	/**
	 * A key stored under another type makes the typed getter throw ClassCastException rather than
	 * return defValue.
	 */
	public static int loadPref(String key, int defValue, Context ctx) {
		return prefs(ctx).getInt(key, defValue);
	}

	public static long loadPref(String key, long defValue, Context ctx) {
		return prefs(ctx).getLong(key, defValue);
	}

	public static String loadPref(String key, String defValue, Context ctx) {
		return prefs(ctx).getString(key, defValue);
	}

	public static boolean loadPref(String key, boolean defValue, Context ctx) {
		return prefs(ctx).getBoolean(key, defValue);
	}
}
