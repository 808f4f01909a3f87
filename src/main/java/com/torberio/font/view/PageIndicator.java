/*
 * A callback that receives the page index after each MyViewGroup page change.
 */
package com.torberio.font.view;

/**
 * Told by MyViewGroup which page shows.
 */
public interface PageIndicator {
	void setCurrentPage(int position);
}
