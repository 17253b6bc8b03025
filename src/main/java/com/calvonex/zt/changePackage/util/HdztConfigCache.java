/*
 * Holds config values in a process-wide LRU cache of 20 entries that evicts the least recently
 * used key when full.
 */
package com.calvonex.zt.changePackage.util;

import androidx.collection.LruCache;

import feedback.imagepicker.ThreadPoolHelper;

/**
 * 配置文件缓存
 */
public class HdztConfigCache {

	private static LruCache<String, Object> cache = new LruCache<>(20);

	public static Object get(String key) {
		return cache.get(key);
	}

	public static void set(String key, Object obj) {
		cache.put(key, obj);
	}

	public static void init() {
		// The advertising path is fetched on a pool thread, so get returns null for it until that
		// task has run.
		ThreadPoolHelper.getInstance().submit(new Runnable() {
			
			@Override
			public void run() {
				set("advertising", HdztConfigUtil.instance().getUrlPath2("advertising"));
			}
		});
	}

	public static void initKChart() {
	}
}
