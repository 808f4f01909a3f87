package com.umeng.fb.c;

import org.json.JSONObject;

/**
 * 服务器应答JSON数据
 * 
 */
public final class e extends com.umeng.common.net.d {
	
	private JSONObject a;
	
	public e(JSONObject json) {
		this.a = json;
	}
	
	public final JSONObject a() {
		return a;
	}
}
