/*
 * Holds the integer IDs of array resources as compile-time constants; each of the seven packs
 * package byte 0x7f, type byte 0x06 and an entry index 0 to 6.
 */
package com.torberio.myfont;

public final class R$array {
        public static final int string_multiple_font_item = 0x7f060000;
        public static final int string_single_font_zh = 0x7f060001;
        public static final int string_single_font_en = 0x7f060002;
        public static final int UMageList = 0x7f060003;
        public static final int UMgenderList = 0x7f060004;
        public static final int umeng_fb_UMageList = 0x7f060005;
        public static final int umeng_fb_UMgenderList = 0x7f060006;
    }
