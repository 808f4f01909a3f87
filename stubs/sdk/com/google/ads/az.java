// Stand-in for the Google ads SDK's ad response type; a_2 only passes it on to ah.
package com.google.ads;

public final class az {
}
