/*
 * Resolves the app's distribution channel and parses UTM campaign parameters. getChannel reads the
 * default SharedPreferences first, then scans the installed APK for a META-INF entry and saves
 * what it finds, then falls back to a string resource. getChannelInfo splits an &-separated string
 * and writes each recognised utm_ key into shared static fields. The channel and utm_content
 * values are stored under separate keys in the same default preferences.
 */
package com.calvonex.zt.changePackage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calvonex.zt.R;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HdztChannelUtil {
	
	/**
	 * Preference key for the saved channel, and also the entry-name prefix looked for under
	 * META-INF in the APK.
	 */
	private static final String CHANNEL_KEY = "cztchannel";
	/**
	 * These fields are static, so values set by getChannelInfo are shared app-wide and keep their
	 * old value when a later input omits that key.
	 */
	public static String utm_source = "";
	public static String utm_medium = "";
	public static String utm_campaign = "";
	public static String utm_content = "";
	public static String utm_term = "";
	private static final String UTM_CONTENT = "utm_content";

	//保存渠道号到SharedPreferences中
	public static void saveChannelBySharedPreferences(Context context, String times) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(CHANNEL_KEY, times);
		// commit writes synchronously, so a read right after this returns the new value.
		editor.commit();
	}

	//从apk中获取渠道号
	private static String getChannelFromApk(Context context, String channelKey) {
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		HdztLogger.d("sourceDir = " + sourceDir);
		String key = "META-INF/" + channelKey;
		HdztLogger.d("sourceDir key = " + sourceDir);
		String ret = "";
		ZipFile zipfile = null;
		try {
			// sourceDir is the path of the installed APK, which is opened here as a zip archive.
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// This is a prefix match, so the first entry whose name begins with
				// META-INF/cztchannel wins.
				if (entryName.startsWith(key)) {
					ret = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// The channel is everything after the first underscore. For META-INF/cztchannel_abc_01,
		// split[0] is META-INF/cztchannel, so substring yields abc_01. With no match or an IO
		// error, ret is empty, split returns one element, and an empty string is returned.
		String[] split = ret.split("_");
		String channel = "";
		if (split != null && split.length >= 2) {
			channel = ret.substring(split[0].length() + 1);
		}
		return channel;
	}


	
	
	public String getChannel(Context context) {
		String mChannel;
		//获取sp中的渠道号
		mChannel = getChannelBySharedPreferences(context);
		if (!TextUtils.isEmpty(mChannel)) {
			return mChannel;
		}
		//获取apk中的渠道号
		mChannel = getChannelFromApk(context, CHANNEL_KEY);
		if (!TextUtils.isEmpty(mChannel)) {
			//保存到sp中
			saveChannelBySharedPreferences(context, mChannel);
			return mChannel;
		}
		// Neither source gave a channel, and the resource default is not saved, so the APK is
		// scanned again on the next call.
		return context.getString(R.string.hdzt_umeng_default);
	}
	
	
	/**
	 * 从SharedPreferences中获取已保存的渠道号
	 */
	public static String getChannelBySharedPreferences(Context context) {
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		return share.getString(CHANNEL_KEY, "");
	}


	public static String getUtmContent(Context context) {
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		return share.getString(UTM_CONTENT, "");

	}

	public static void saveUtmContent(Context context, String times) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(UTM_CONTENT, times);
		editor.commit();
	}

    public void getChannelInfo(String data) {
        try {
            // Input without & is ignored and leaves every field unchanged. Null data throws, and
            // the catch below handles it.
            if (data.contains("&")) {
                String[] parmer = data.split("&");
                // The first segment becomes the campaign unless a later utm_campaign= pair
                // overrides it.
                utm_campaign = parmer[0];
                for (int i = 0; i < parmer.length; i++) {
                    if (parmer[i].contains("=")) {
                        if (parmer[i].split("=")[0].equals("utm_source")) {
                            // Only the text between the first and second = is kept: utm_source=a=b
                            // gives a, and utm_source= gives an empty string.
                            if (parmer[i].split("=").length > 1) {
                                utm_source = parmer[i].split("=")[1];
                            } else {
                                utm_source = "";
                            }
                        }
                        if (parmer[i].split("=")[0].equals("utm_medium")) {
                            if (parmer[i].split("=").length > 1) {
                                utm_medium = parmer[i].split("=")[1];
                            } else {
                                utm_medium = "";
                            }
                        }
                        if (parmer[i].split("=")[0].equals("utm_campaign")) {
                            if (parmer[i].split("=").length > 1) {
                                utm_campaign = parmer[i].split("=")[1];
                            } else {
                                utm_campaign = "";
                            }
                        }
                        if (parmer[i].split("=")[0].equals("utm_content")) {
                            if (parmer[i].split("=").length > 1) {
                                utm_content = parmer[i].split("=")[1];
                            } else {
                                utm_content = "";
                            }
                        }
                        if (parmer[i].split("=")[0].equals("utm_term")) {
                            if (parmer[i].split("=").length > 1) {
                                utm_term = parmer[i].split("=")[1];
                            } else {
                                utm_term = "";
                            }
                        }

                    }
                }

            }

        } catch (Exception e) {
            HdztLogger.i("lucas", "getChannelInfo()==e" + e.getMessage());
        }
    }


}
