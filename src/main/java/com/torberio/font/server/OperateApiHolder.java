/*
 * A single holder is created eagerly; getApi creates a TtfOperateRequest on its first call and
 * returns that same object on every later call.
 */
package com.torberio.font.server;

public final class OperateApiHolder {

	private OperateApiHolder() {
	}

	private OperateRequest api;

	private static OperateApiHolder instance = new OperateApiHolder();

	public static OperateApiHolder getInstance() {
		return instance;
	}

	public final OperateRequest getApi() {
		if (api == null) {
			api = new TtfOperateRequest();
		}
		return api;
	}

}
