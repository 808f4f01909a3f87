// Stand-in for the Google ads SDK's ad manager: records what a_2 hands it; no network.
package com.google.ads;

public final class ah {

	/** The lock a_2 holds for its second call. */
	public final Object e = new Object();
	/** Request and response of the last access$100 call, and whether it ran holding e. */
	public af request;
	public az response;
	public boolean requestLocked;
	/** Number of access$300 calls, and whether the last one ran holding e. */
	public int finished;
	public boolean finishLocked;

	static void access$100(ah owner, af request, az response) {
		owner.request = request;
		owner.response = response;
		owner.requestLocked = Thread.holdsLock(owner.e);
	}

	static void access$300(ah owner) {
		owner.finished++;
		owner.finishLocked = Thread.holdsLock(owner.e);
	}
}
