// Stand-in for the Google ads SDK: the ad an open action is for; ac and au only pass it on.
package com.google.ads.a;

public class s {
}
