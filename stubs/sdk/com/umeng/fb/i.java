// Stand-in for the Umeng feedback SDK: the state of a conversation, taken from its replies' states.
package com.umeng.fb;

public enum i {
	/** No reply failed or waits to be resent. */
	Normal,
	/** Every pending reply is being resent; none failed. */
	PureSending,
	/** At least one reply failed. */
	Fail
}
