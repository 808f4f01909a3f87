/*
 * Handles an open GMSG from a WebView by reading its a parameter and calling au.a with a new v
 * tagged webapp, expand or intent, passing the full parameter map.
 */
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

public final class ac implements s {

    private au launcher;

    public ac() {
        this(new au());
    }

    private ac(au launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void a(com.google.ads.a.s target, HashMap hashMap, WebView webView) {
        String action = (String) hashMap.get("a");
        if (action == null) {
            com.google.ads.util.j.a("Could not get the action parameter for open GMSG.");
        } else if (action.equals("webapp")) {
            au.a(target, new com.google.ads.a.v("webapp", hashMap));
        } else if (action.equals("expand")) {
            au.a(target, new com.google.ads.a.v("expand", hashMap));
        } else {
            // Any other action value, including unknown ones, takes the intent tag; a missing
            // value only logs.
            au.a(target, new com.google.ads.a.v("intent", hashMap));
        }
    }
}
