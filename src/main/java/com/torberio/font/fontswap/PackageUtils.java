/*
 * Stateless static helpers; sortList reorders the caller's own list rather than returning a sorted
 * copy.
 */
package com.torberio.font.fontswap;

import android.content.Context;

import com.torberio.font.model.FontItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Package look-ups and the order of the font lists.
 */
public final class PackageUtils {

	/**
	 * True when the package manager knows the package.
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			// getPackageInfo throws NameNotFoundException for an unknown package, which is read
			// here as not installed.
			return false;
		}
	}

	/**
	 * Sorts FontItem lists in place, newest update (download) time first. The sort is stable, so
	 * entries with equal times (the online list, files found on the card) keep their order.
	 */
	public static void sortList(List list) {
		Collections.sort(list, new UpdateTimeComparator());
	}

	private static final class UpdateTimeComparator implements Comparator {
		@Override
		public int compare(Object a, Object b) {
			long ta = ((FontItem) a).getUpdateTime();
			long tb = ((FontItem) b).getUpdateTime();
			// Compares rather than subtracts, because a long difference cast to int could overflow
			// and flip the sign; for example, 2000 sorts before 1000.
			return ta > tb ? -1 : (ta < tb ? 1 : 0);
		}
	}
}
