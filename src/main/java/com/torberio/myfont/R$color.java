/*
 * Holds color resource IDs as int constants; the thirteen values share package byte 0x7f and type
 * byte 0x05 and count up from entry 0x0000 to 0x000c in declaration order.
 */
package com.torberio.myfont;

public final class R$color {
        /**
         * 0x7f050000 splits as package 0x7f, type 0x05, entry 0, the lowest color index.
         */
        public static final int background = 0x7f050000;
        public static final int gray = 0x7f050001;
        public static final int black = 0x7f050002;
        public static final int darkgray = 0x7f050003;
        public static final int lightgray = 0x7f050004;
        public static final int white = 0x7f050005;
        public static final int userColor = 0x7f050006;
        public static final int ext_item_title = 0x7f050007;
        public static final int ext_item_desc = 0x7f050008;
        public static final int ext_tab_deep = 0x7f050009;
        public static final int ext_tab_light = 0x7f05000a;
        public static final int mtzblack = 0x7f05000b;
        public static final int mtzwhite = 0x7f05000c;
    }
