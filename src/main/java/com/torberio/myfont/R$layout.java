/*
 * Maps layout names to packed ints with package byte 0x7f and type byte 0x03. The 39 constants use
 * every index from 0x0000 to 0x0026 exactly once, but the first 28 are declared out of numeric
 * order, so a field's position in the class says nothing about its value.
 */
package com.torberio.myfont;

public final class R$layout {
        /**
         * client_notifpd is declared first but has index 5; ads_header_view, further down, holds
         * index 0.
         */
        public static final int client_notifpd = 0x7f030005;
        public static final int mtz = 0x7f030011;
        public static final int main = 0x7f030010;
        public static final int local_font_list_item = 0x7f03000f;
        public static final int sd_font_list_item = 0x7f030015;
        public static final int client_notification_content_view = 0x7f030004;
        public static final int font_list = 0x7f03000d;
        public static final int font_compare = 0x7f03000c;
        public static final int extension_view = 0x7f03000b;
        public static final int extension_system_view = 0x7f03000a;
        public static final int extension_ads_detail_view = 0x7f030006;
        public static final int extension_grid_item = 0x7f030008;
        public static final int extension_list_view = 0x7f030009;
        /**
         * title resolves to 0x7f030018, index 24, distinct from the title IDs of the drawable, id
         * and string types.
         */
        public static final int title = 0x7f030018;
        public static final int sd_font = 0x7f030014;
        public static final int start = 0x7f030017;
        public static final int show_font_detail = 0x7f030016;
        public static final int mtzsmall = 0x7f030012;
        public static final int toolitems = 0x7f03001a;
        public static final int local_font_click = 0x7f03000e;
        public static final int title_back = 0x7f030019;
        public static final int tools = 0x7f03001b;
        public static final int extension_ads_view = 0x7f030007;
        /**
         * ads_header_view, ads_list_item, ads_show and ads_step take the four lowest indices, 0 to
         * 3, in order.
         */
        public static final int ads_header_view = 0x7f030000;
        public static final int ads_list_item = 0x7f030001;
        public static final int ads_show = 0x7f030002;
        public static final int ads_step = 0x7f030003;
        public static final int online_font_list_item = 0x7f030013;
        /**
         * From here to the end, eleven entries ascend by one from 0x1c to 0x26.
         */
        public static final int umeng_analytics_download_notification = 0x7f03001c;
        public static final int umeng_common_download_notification = 0x7f03001d;
        public static final int umeng_fb_atom = 0x7f03001e;
        public static final int umeng_fb_conversation = 0x7f03001f;
        public static final int umeng_fb_conversation_item = 0x7f030020;
        public static final int umeng_fb_conversations = 0x7f030021;
        public static final int umeng_fb_conversations_item = 0x7f030022;
        public static final int umeng_fb_download_notification = 0x7f030023;
        public static final int umeng_fb_list_item = 0x7f030024;
        public static final int umeng_fb_new_reply_alert_dialog = 0x7f030025;
        public static final int umeng_fb_send_feedback = 0x7f030026;
    }
