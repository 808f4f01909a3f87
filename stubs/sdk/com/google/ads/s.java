// Stand-in for the Google ads SDK: a handler of one message ("GMSG") from an ad's web view.
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

public interface s {
	void a(com.google.ads.a.s target, HashMap hashMap, WebView webView);
}
