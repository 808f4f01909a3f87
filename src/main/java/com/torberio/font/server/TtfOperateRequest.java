/*
 * Sends the parameter map to one fixed operate endpoint through HttpUtils.request, using
 * FontRepository's connect and read timeouts, and returns the response unchanged.
 */
package com.torberio.font.server;

import com.cynotro.tools.client.util.HttpUtils;
import com.torberio.font.fetch.FontRepository;

import java.util.Map;

public final class TtfOperateRequest extends OperateRequest {

	@Override
	public final String request(Map param) {
        return HttpUtils.request("http://push.fonts.example:9080/operate/TTF", param, FontRepository.connectTimeout, FontRepository.readTimeout);
	}
}
