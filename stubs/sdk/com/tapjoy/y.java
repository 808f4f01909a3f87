// Stand-in for the Tapjoy SDK: the callback that receives the user's point total.
package com.tapjoy;

public interface y {
	void a(int points);
}
