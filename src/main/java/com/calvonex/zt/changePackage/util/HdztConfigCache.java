package com.calvonex.zt.changePackage.util;

import b.e.e_2;

/**
 * 配置文件缓存
 */
public class HdztConfigCache {

	private static e_2<String, Object> cache = new e_2<>(20);

	public static Object get(String key) {
		Object obj = cache.c(key);
		return obj;
	}

	public static void set(String key, Object obj) {
		cache.d(key, obj);
	}

	public static void init() {
		// This runs on the pool, so get("advertising") right after init may not see the value yet.
		HdztThreadPool.getInstance().execute(new Runnable() {
			
			@Override
			public void run() {
				set("advertising", HdztConfigUtil.instance().getUrlPath2("advertising"));
			}
		});
	}

	public static void initKChart() {
	}
}
