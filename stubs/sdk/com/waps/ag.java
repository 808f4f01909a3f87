// Stand-in for the Waps offers SDK: the callback that receives a count.
package com.waps;

public interface ag {
	void a(int count);
}
