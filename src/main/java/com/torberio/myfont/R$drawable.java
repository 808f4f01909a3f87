/*
 * Maps drawable resource names to packed int IDs, with package byte 0x7f and type byte 0x02 in the
 * upper 16 bits and an entry index in the lower 16. The 115 constants rise by one per line from
 * entry 0x0000 to 0x0072, so declaration order and numeric order agree here. Being static final
 * ints set from literals, they are constant variables that Java inlines into every class that
 * reads them, so a changed number takes effect only after those classes are recompiled.
 */
package com.torberio.myfont;

public final class R$drawable {
        /**
         * Worked split: 0x7f020000 gives package 0x7f, type 0x02, entry 0x0000, the first drawable
         * index.
         */
        public static final int ads_image_download_click_bg = 0x7f020000;
        /**
         * These two differ from ads_image_download_click_bg only in the entry index, 1 and 2; each
         * name maps to its own resource.
         */
        public static final int ads_image_download_n = 0x7f020001;
        public static final int ads_image_download_p = 0x7f020002;
        /**
         * The _icon_installed entry always comes one index before its _icon_none partner, for
         * anyview, go, go_sms, ireader, kingreader, moonreader, panda, qqreader, tadu and texto
         * alike; here 0x03 and 0x04.
         */
        public static final int anyview_icon_installed = 0x7f020003;
        public static final int anyview_icon_none = 0x7f020004;
        public static final int bg_ext_line = 0x7f020005;
        public static final int bg_ext_tab_deep = 0x7f020006;
        public static final int bg_ext_tab_light = 0x7f020007;
        public static final int bottom_btn_bg = 0x7f020008;
        public static final int btn = 0x7f020009;
        public static final int btn_ext_down = 0x7f02000a;
        public static final int btn_next_n = 0x7f02000b;
        public static final int btn_next_p = 0x7f02000c;
        public static final int btn_normal = 0x7f02000d;
        public static final int btn_pre_n = 0x7f02000e;
        public static final int btn_pre_p = 0x7f02000f;
        public static final int btn_press = 0x7f020010;
        /**
         * Renaming this field changes only Java source; the int 0x7f020011, index 17, stays the
         * same.
         */
        public static final int client_notification = 0x7f020011;
        public static final int compare_iv_tip = 0x7f020012;
        public static final int dev = 0x7f020013;
        /**
         * dialog_btn, dialog_btn_n and dialog_btn_p are three separate entries, 0x15 to 0x17, not
         * one resource with variants.
         */
        public static final int dialog_bg = 0x7f020014;
        public static final int dialog_btn = 0x7f020015;
        public static final int dialog_btn_n = 0x7f020016;
        public static final int dialog_btn_p = 0x7f020017;
        public static final int extend_bottom_point_n = 0x7f020018;
        public static final int extend_bottom_point_p = 0x7f020019;
        public static final int extend_btn_click_bg = 0x7f02001a;
        public static final int extend_btn_n = 0x7f02001b;
        public static final int extend_btn_p = 0x7f02001c;
        public static final int extend_line = 0x7f02001d;
        public static final int extend_top_point = 0x7f02001e;
        public static final int go_icon_installed = 0x7f02001f;
        public static final int go_icon_none = 0x7f020020;
        public static final int go_middle = 0x7f020021;
        public static final int go_middle_ja = 0x7f020022;
        public static final int go_sms_icon_installed = 0x7f020023;
        public static final int go_sms_icon_none = 0x7f020024;
        public static final int go_sms_installed = 0x7f020025;
        public static final int go_sms_middle = 0x7f020026;
        public static final int go_sms_none = 0x7f020027;
        /**
         * icon is entry 0x28 = 40 of the drawable type; R$id.icon (0x7f07000b) shares the name but
         * carries type byte 0x07, so passing one where the other is expected names a different
         * resource.
         */
        public static final int icon = 0x7f020028;
        public static final int icon_install_mark = 0x7f020029;
        public static final int image_icon_installed_bg = 0x7f02002a;
        public static final int image_icon_none_bg = 0x7f02002b;
        public static final int image_line = 0x7f02002c;
        public static final int image_plugin = 0x7f02002d;
        public static final int image_rom = 0x7f02002e;
        public static final int image_software = 0x7f02002f;
        public static final int image_software_bg = 0x7f020030;
        public static final int image_str_background = 0x7f020031;
        public static final int image_system = 0x7f020032;
        public static final int ireader_icon_installed = 0x7f020033;
        public static final int ireader_icon_none = 0x7f020034;
        public static final int ireader_middle = 0x7f020035;
        public static final int kingreader_icon_installed = 0x7f020036;
        public static final int kingreader_icon_none = 0x7f020037;
        public static final int kingreader_middle = 0x7f020038;
        public static final int line_h = 0x7f020039;
        public static final int line_v = 0x7f02003a;
        public static final int local_font_click_bg = 0x7f02003b;
        public static final int local_font_click_p = 0x7f02003c;
        /**
         * The six main_image_ entries take consecutive indices 0x3d to 0x42: complex, en and
         * simple, each with _n then _s.
         */
        public static final int main_image_complex_n = 0x7f02003d;
        public static final int main_image_complex_s = 0x7f02003e;
        public static final int main_image_en_n = 0x7f02003f;
        public static final int main_image_en_s = 0x7f020040;
        public static final int main_image_simple_n = 0x7f020041;
        public static final int main_image_simple_s = 0x7f020042;
        public static final int moonreader_icon_installed = 0x7f020043;
        public static final int moonreader_icon_none = 0x7f020044;
        /**
         * The moonreader_middle_ variants occupy indices 0x45 to 0x4a in suffix order en, es, fr,
         * ja, ko, ru; ru equals en plus 5 only because of that order.
         */
        public static final int moonreader_middle_en = 0x7f020045;
        public static final int moonreader_middle_es = 0x7f020046;
        public static final int moonreader_middle_fr = 0x7f020047;
        public static final int moonreader_middle_ja = 0x7f020048;
        public static final int moonreader_middle_ko = 0x7f020049;
        public static final int moonreader_middle_ru = 0x7f02004a;
        public static final int next_btn = 0x7f02004b;
        public static final int panda_icon_installed = 0x7f02004c;
        public static final int panda_icon_none = 0x7f02004d;
        public static final int panda_middle = 0x7f02004e;
        public static final int pre_btn = 0x7f02004f;
        public static final int progress = 0x7f020050;
        public static final int qqreader_icon_installed = 0x7f020051;
        public static final int qqreader_icon_none = 0x7f020052;
        public static final int qqreader_middle = 0x7f020053;
        public static final int start_bg = 0x7f020054;
        public static final int tadu_icon_installed = 0x7f020055;
        public static final int tadu_icon_none = 0x7f020056;
        public static final int texto_icon_installed = 0x7f020057;
        public static final int texto_icon_none = 0x7f020058;
        /**
         * title is entry 0x59 = 89 here; the same name exists in R$id, R$layout and R$string with
         * type bytes 0x07, 0x03 and 0x04, so each class yields a different int.
         */
        public static final int title = 0x7f020059;
        public static final int title_line = 0x7f02005a;
        public static final int tools_bg = 0x7f02005b;
        /**
         * The 22 umeng_fb_ drawables fill indices 0x5c to 0x71 as one contiguous block.
         */
        public static final int umeng_fb_bar_bg = 0x7f02005c;
        public static final int umeng_fb_blank_selector = 0x7f02005d;
        public static final int umeng_fb_bottom_banner = 0x7f02005e;
        public static final int umeng_fb_dev_bubble = 0x7f02005f;
        public static final int umeng_fb_gradient_green = 0x7f020060;
        public static final int umeng_fb_gradient_orange = 0x7f020061;
        public static final int umeng_fb_gray_frame = 0x7f020062;
        public static final int umeng_fb_list_item = 0x7f020063;
        public static final int umeng_fb_list_item_pressed = 0x7f020064;
        public static final int umeng_fb_list_item_selector = 0x7f020065;
        public static final int umeng_fb_point_new = 0x7f020066;
        public static final int umeng_fb_point_normal = 0x7f020067;
        public static final int umeng_fb_see_list_normal = 0x7f020068;
        public static final int umeng_fb_see_list_pressed = 0x7f020069;
        public static final int umeng_fb_see_list_selector = 0x7f02006a;
        public static final int umeng_fb_statusbar_icon = 0x7f02006b;
        public static final int umeng_fb_submit_selector = 0x7f02006c;
        public static final int umeng_fb_top_banner = 0x7f02006d;
        public static final int umeng_fb_user_bubble = 0x7f02006e;
        public static final int umeng_fb_write_normal = 0x7f02006f;
        public static final int umeng_fb_write_pressed = 0x7f020070;
        public static final int umeng_fb_write_selector = 0x7f020071;
        /**
         * zitibackground holds the highest index, 0x72 = 114, so indices 0 through 114 give
         * exactly the 115 constants; the names also run in character-code order, with each line
         * one index above the previous.
         */
        public static final int zitibackground = 0x7f020072;
    }
