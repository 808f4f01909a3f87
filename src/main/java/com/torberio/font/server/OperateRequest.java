/*
 * Contract for sending a parameter map to a server and returning the response text.
 */
package com.torberio.font.server;

import java.util.Map;

public abstract class OperateRequest {
	public abstract String request(Map param);
}
