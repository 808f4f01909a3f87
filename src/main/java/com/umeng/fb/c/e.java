/*
 * Holds a JSONObject and returns it unchanged from a().
 */
package com.umeng.fb.c;

import org.json.JSONObject;

/**
 * 服务器应答JSON数据
 * 
 */
public final class e extends com.umeng.common.net.d {
	
	private JSONObject json;
	
	public e(JSONObject json) {
		this.json = json;
	}
	
	public final JSONObject a() {
		return json;
	}
}
