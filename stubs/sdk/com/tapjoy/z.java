// Stand-in for the Tapjoy SDK: a notifier the app registers; the callers implement no members of it.
package com.tapjoy;

public interface z {
}
