// Stand-in for the Umeng feedback SDK: how replies to feedback are announced.
package com.umeng.fb;

public enum j {
	NotificationBar
}
