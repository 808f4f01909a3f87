/*
 * Converts simplified Chinese to traditional with ICU's Hans-Hant transliterator, part of
 * android.icu since API 24.
 */
package com.torberio.font.fontswap;

import android.content.Context;
import android.icu.text.Transliterator;

/**
 * Simplified to traditional Chinese for the compare screen.
 */
public final class TextConverter {

	public static String convert(String text, Context context) {
		return Transliterator.getInstance("Hans-Hant").transliterate(text);
	}
}
