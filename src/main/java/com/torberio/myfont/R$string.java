/*
 * Maps string resource names to packed ints, with package byte 0x7f and type byte 0x04 above the
 * lower 16-bit entry index. The 326 constants range from 0x7f040000 to 0x7f040145 and are declared
 * in loose groups whose order often departs from their values, so the value, not the position,
 * identifies a string. Names starting UM and umeng_fb_UM form two parallel sets with separate
 * values. Like the other resource classes, each field is a constant variable that Java inlines
 * into the classes that read it.
 */
package com.torberio.myfont;

public final class R$string {
        /**
         * title is index 0x1e = 30, yet it is declared before app_name at index 0x19 = 25;
         * declaration order has no effect on the values.
         */
        public static final int title = 0x7f04001e;
        public static final int app_name = 0x7f040019;
        public static final int string_alert_title = 0x7f04001f;
        /**
         * button_local to button_sd run 0x1a to 0x1d, filling the indices just after app_name and
         * before title.
         */
        public static final int button_local = 0x7f04001a;
        public static final int button_online = 0x7f04001b;
        public static final int button_extend = 0x7f04001c;
        public static final int button_sd = 0x7f04001d;
        /**
         * string_upload_title through installing_wait_mes ascend from 0x20 to 0x22, right after
         * string_alert_title at 0x1f.
         */
        public static final int string_upload_title = 0x7f040020;
        public static final int wait_mes = 0x7f040021;
        public static final int installing_wait_mes = 0x7f040022;
        public static final int reboot_mes = 0x7f040023;
        /**
         * download_mes (0x28) sits among entries 0x23 to 0x29, which follow in the order 0x23,
         * 0x28, 0x26, 0x29, 0x27, 0x25, 0x24.
         */
        public static final int download_mes = 0x7f040028;
        public static final int string_restore_mes_miui = 0x7f040026;
        public static final int no_root_mes = 0x7f040029;
        public static final int restore_mes = 0x7f040027;
        public static final int install_mes_miui = 0x7f040025;
        public static final int string_install_mes_samsung = 0x7f040024;
        /**
         * install_alert and install_alert_mes take 0x2d and 0x2e, above the three install entries
         * that follow at 0x2b, 0x2c and 0x2a.
         */
        public static final int install_alert = 0x7f04002d;
        public static final int install_alert_mes = 0x7f04002e;
        public static final int install_normal = 0x7f04002b;
        public static final int string_install_special = 0x7f04002c;
        public static final int string_install = 0x7f04002a;
        /**
         * cancel, delete and restore count down, 0x31, 0x30, 0x2f, the reverse of their
         * declaration order.
         */
        public static final int cancel = 0x7f040031;
        public static final int delete = 0x7f040030;
        public static final int restore = 0x7f04002f;
        /**
         * feed_back 0x32, upload_font 0x33 and string_update 0x34 appear as 0x32, 0x34, 0x33; then
         * back, upload_font_mes and the restore_ entries resume ascending from 0x35 to 0x3a.
         */
        public static final int feed_back = 0x7f040032;
        public static final int string_update = 0x7f040034;
        public static final int upload_font = 0x7f040033;
        public static final int back = 0x7f040035;
        public static final int upload_font_mes = 0x7f040036;
        public static final int restore_command = 0x7f040037;
        public static final int restore_normal = 0x7f040038;
        public static final int restore_toast_mes = 0x7f040039;
        public static final int string_restore_mes_samsung = 0x7f04003a;
        /**
         * download (0x3b) and downloading (0x3c) begin an ascending run that continues to
         * fix_success_mes at 0x48.
         */
        public static final int download = 0x7f04003b;
        public static final int downloading = 0x7f04003c;
        public static final int size_str = 0x7f04003d;
        public static final int string_user = 0x7f04003e;
        public static final int network_unavailable = 0x7f04003f;
        public static final int get_data_error = 0x7f040040;
        public static final int exit = 0x7f040041;
        /**
         * no_sdcard (0x42) and client_no_sdcard (0x10, further down) are separate constants naming
         * different string entries.
         */
        public static final int no_sdcard = 0x7f040042;
        public static final int succes_mes_all = 0x7f040043;
        public static final int succes_mes_zh = 0x7f040044;
        public static final int succes_mes_en = 0x7f040045;
        public static final int failed_mes = 0x7f040046;
        public static final int fix_failed_mes = 0x7f040047;
        public static final int fix_success_mes = 0x7f040048;
        /**
         * string_miui_zip_success is declared before string_miui_zip_failed yet holds the higher
         * index, 0x4a against 0x49.
         */
        public static final int string_miui_zip_success = 0x7f04004a;
        public static final int string_miui_zip_failed = 0x7f040049;
        public static final int string_miui_zip_mes = 0x7f04004b;
        /**
         * load_failed_mes through reboot_later ascend from 0x4c to 0x4f; indices 0x50 and 0x51
         * belong to Invite_evaluation and Invite_info, declared much later, so ok continues at
         * 0x52.
         */
        public static final int load_failed_mes = 0x7f04004c;
        public static final int reboot = 0x7f04004d;
        public static final int reboot_now = 0x7f04004e;
        public static final int reboot_later = 0x7f04004f;
        public static final int ok = 0x7f040052;
        /**
         * confirm_fix 0x53, more 0x54, toast_txt 0x55 and toast_nomarket 0x56 keep ascending; 0x57
         * to 0x5a are the confirm_ and back_confirm entries declared far below.
         */
        public static final int confirm_fix = 0x7f040053;
        public static final int more = 0x7f040054;
        public static final int toast_txt = 0x7f040055;
        public static final int toast_nomarket = 0x7f040056;
        /**
         * delete_success 0x5c and delete_failed 0x5d follow; 0x5b is bolder_fix_mes, declared a
         * few lines later.
         */
        public static final int delete_success = 0x7f04005c;
        public static final int delete_failed = 0x7f04005d;
        /**
         * about 0x5f, tip_qq 0x5e, tip 0x61 and bolder_fix 0x60 pair up in swapped order, so
         * adjacent names here are not adjacent values.
         */
        public static final int about = 0x7f04005f;
        public static final int tip_qq = 0x7f04005e;
        public static final int tip = 0x7f040061;
        public static final int bolder_fix = 0x7f040060;
        public static final int bolder_fix_mes = 0x7f04005b;
        /**
         * The value jumps here to 0xf2; str_menu_push_disabled through str_btn_yes ascend to 0xfa,
         * and download_anzhuo below takes 0xf1.
         */
        public static final int str_menu_push_disabled = 0x7f0400f2;
        public static final int str_menu_push_enabled = 0x7f0400f3;
        public static final int str_alert_disable_title = 0x7f0400f4;
        public static final int str_btn_cancel = 0x7f0400f5;
        public static final int str_alert_disable_mes = 0x7f0400f6;
        public static final int str_btn_confirm = 0x7f0400f7;
        public static final int str_alert_enable_title = 0x7f0400f8;
        public static final int str_alert_enable_mes = 0x7f0400f9;
        public static final int str_btn_yes = 0x7f0400fa;
        public static final int download_anzhuo = 0x7f0400f1;
        /**
         * These fourteen string_ entries take indices 0xe3 to 0xf0 in a shuffled order; for
         * example, string_check_update_failed 0xe8 comes before string_no_update 0xe7.
         */
        public static final int string_check_update_failed = 0x7f0400e8;
        public static final int string_no_update = 0x7f0400e7;
        public static final int string_update_commit = 0x7f0400e6;
        public static final int string_no_font_tip = 0x7f0400ef;
        public static final int string_our_plugin = 0x7f0400ea;
        public static final int string_jump_to_samsung_failed = 0x7f0400f0;
        public static final int string_btn_close = 0x7f0400e3;
        public static final int string_leave_font_mes = 0x7f0400e5;
        public static final int string_default_user = 0x7f0400e4;
        public static final int string_support_system = 0x7f0400e9;
        public static final int string_support_software = 0x7f0400eb;
        public static final int string_choose_font = 0x7f0400ec;
        /**
         * The string_set_font_tadu_ pair sits here at 0xed and 0xee, apart from the tadu block at
         * 0x95 to 0x9b, whereas anyview, kingreader and qqReader keep their pairs directly after
         * their blocks.
         */
        public static final int string_set_font_tadu_success = 0x7f0400ed;
        public static final int string_set_font_tadu_failed = 0x7f0400ee;
        /**
         * A single ascending run starts here at 0x85 and reaches string_set_font_qqreader_failed
         * at 0xcb, 71 consecutive indices with no gap.
         */
        public static final int string_choose_install_title = 0x7f040085;
        public static final int string_choose_none_tip = 0x7f040086;
        /**
         * Each app block holds seven consecutive entries in the order title, point_1, point_2,
         * point_3, desc, btn_download, btn_method, so for the go block at base 0x87, desc is base
         * + 4 = 0x8b.
         */
        public static final int string_go_title = 0x7f040087;
        public static final int string_go_point_1 = 0x7f040088;
        public static final int string_go_point_2 = 0x7f040089;
        public static final int string_go_point_3 = 0x7f04008a;
        public static final int string_go_desc = 0x7f04008b;
        public static final int string_go_btn_download = 0x7f04008c;
        public static final int string_go_btn_method = 0x7f04008d;
        /**
         * The go_sms block repeats that layout at 0x8e; its btn_method at 0x94 is base + 6.
         */
        public static final int string_go_sms_title = 0x7f04008e;
        public static final int string_go_sms_point_1 = 0x7f04008f;
        public static final int string_go_sms_point_2 = 0x7f040090;
        public static final int string_go_sms_point_3 = 0x7f040091;
        public static final int string_go_sms_desc = 0x7f040092;
        public static final int string_go_sms_btn_download = 0x7f040093;
        public static final int string_go_sms_btn_method = 0x7f040094;
        public static final int string_tadu_title = 0x7f040095;
        public static final int string_tadu_point_1 = 0x7f040096;
        public static final int string_tadu_point_2 = 0x7f040097;
        public static final int string_tadu_point_3 = 0x7f040098;
        public static final int string_tadu_desc = 0x7f040099;
        public static final int string_tadu_btn_download = 0x7f04009a;
        public static final int string_tadu_btn_method = 0x7f04009b;
        /**
         * anyview's block at 0x9c is followed by its two string_set_font_anyview_ entries at 0xa3
         * and 0xa4, so kingreader begins at 0xa5 rather than right after 0xa2.
         */
        public static final int string_anyview_title = 0x7f04009c;
        public static final int string_anyview_point_1 = 0x7f04009d;
        public static final int string_anyview_point_2 = 0x7f04009e;
        public static final int string_anyview_point_3 = 0x7f04009f;
        public static final int string_anyview_desc = 0x7f0400a0;
        public static final int string_anyview_btn_download = 0x7f0400a1;
        public static final int string_anyview_btn_method = 0x7f0400a2;
        public static final int string_set_font_anyview_success = 0x7f0400a3;
        public static final int string_set_font_anyview_failed = 0x7f0400a4;
        /**
         * kingreader likewise adds two set_font entries, 0xac and 0xad, before panda starts at
         * 0xae.
         */
        public static final int string_kingreader_title = 0x7f0400a5;
        public static final int string_kingreader_point_1 = 0x7f0400a6;
        public static final int string_kingreader_point_2 = 0x7f0400a7;
        public static final int string_kingreader_point_3 = 0x7f0400a8;
        public static final int string_kingreader_desc = 0x7f0400a9;
        public static final int string_kingreader_btn_download = 0x7f0400aa;
        public static final int string_kingreader_btn_method = 0x7f0400ab;
        public static final int string_set_font_kingreader_success = 0x7f0400ac;
        public static final int string_set_font_kingreader_failed = 0x7f0400ad;
        /**
         * panda, ireader and texto have no set_font pair, so their blocks start seven apart: 0xae,
         * 0xb5, 0xbc.
         */
        public static final int string_panda_title = 0x7f0400ae;
        public static final int string_panda_point_1 = 0x7f0400af;
        public static final int string_panda_point_2 = 0x7f0400b0;
        public static final int string_panda_point_3 = 0x7f0400b1;
        public static final int string_panda_desc = 0x7f0400b2;
        public static final int string_panda_btn_download = 0x7f0400b3;
        public static final int string_panda_btn_method = 0x7f0400b4;
        public static final int string_ireader_title = 0x7f0400b5;
        public static final int string_ireader_point_1 = 0x7f0400b6;
        public static final int string_ireader_point_2 = 0x7f0400b7;
        public static final int string_ireader_point_3 = 0x7f0400b8;
        public static final int string_ireader_desc = 0x7f0400b9;
        public static final int string_ireader_btn_download = 0x7f0400ba;
        public static final int string_ireader_btn_method = 0x7f0400bb;
        public static final int string_texto_title = 0x7f0400bc;
        public static final int string_texto_point_1 = 0x7f0400bd;
        public static final int string_texto_point_2 = 0x7f0400be;
        public static final int string_texto_point_3 = 0x7f0400bf;
        public static final int string_texto_desc = 0x7f0400c0;
        public static final int string_texto_btn_download = 0x7f0400c1;
        public static final int string_texto_btn_method = 0x7f0400c2;
        /**
         * qqReader's block at 0xc3 ends with its set_font pair at 0xca and 0xcb.
         */
        public static final int string_qqReader_title = 0x7f0400c3;
        public static final int string_qqReader_point_1 = 0x7f0400c4;
        public static final int string_qqReader_point_2 = 0x7f0400c5;
        public static final int string_qqReader_point_3 = 0x7f0400c6;
        public static final int string_qqReader_desc = 0x7f0400c7;
        public static final int string_qqReader_btn_download = 0x7f0400c8;
        public static final int string_qqReader_btn_method = 0x7f0400c9;
        public static final int string_set_font_qqreader_success = 0x7f0400ca;
        public static final int string_set_font_qqreader_failed = 0x7f0400cb;
        /**
         * moonreader starts at 0xcd; the skipped index 0xcc is string_dialog_wait, declared
         * further down.
         */
        public static final int string_moonreader_title = 0x7f0400cd;
        public static final int string_moonreader_point_1 = 0x7f0400ce;
        public static final int string_moonreader_point_2 = 0x7f0400cf;
        public static final int string_moonreader_point_3 = 0x7f0400d0;
        public static final int string_moonreader_desc = 0x7f0400d1;
        public static final int string_moonreader_btn_download = 0x7f0400d2;
        public static final int string_moonreader_btn_method = 0x7f0400d3;
        /**
         * The miui and samsung blocks hold only five entries each, title to desc with no buttons,
         * at 0xd4 to 0xd8 and 0xd9 to 0xdd.
         */
        public static final int string_miui_title = 0x7f0400d4;
        public static final int string_miui_point_1 = 0x7f0400d5;
        public static final int string_miui_point_2 = 0x7f0400d6;
        public static final int string_miui_point_3 = 0x7f0400d7;
        public static final int string_miui_desc = 0x7f0400d8;
        public static final int string_samsung_title = 0x7f0400d9;
        public static final int string_samsung_point_1 = 0x7f0400da;
        public static final int string_samsung_point_2 = 0x7f0400db;
        public static final int string_samsung_point_3 = 0x7f0400dc;
        public static final int string_samsung_desc = 0x7f0400dd;
        /**
         * string_loading_mes and the four string_title_ entries ascend from 0xde to 0xe2, joining
         * the 0xe3 run declared above.
         */
        public static final int string_loading_mes = 0x7f0400de;
        public static final int string_title_local = 0x7f0400df;
        public static final int string_title_online = 0x7f0400e0;
        public static final int string_title_extend = 0x7f0400e1;
        public static final int string_title_sd = 0x7f0400e2;
        /**
         * ads_title through memory_not_enough ascend from 0x7c to 0x84, ending one index before
         * string_choose_install_title at 0x85.
         */
        public static final int ads_title = 0x7f04007c;
        public static final int limit_content = 0x7f04007d;
        public static final int limit_btn_sure = 0x7f04007e;
        public static final int limit_btn_cancel = 0x7f04007f;
        public static final int loading_online_wait_mes = 0x7f040080;
        public static final int samsung_install_mes = 0x7f040081;
        public static final int samsung_install_complete = 0x7f040082;
        public static final int samsung_install_jump = 0x7f040083;
        public static final int memory_not_enough = 0x7f040084;
        /**
         * back_confirm, confirm_exit, confirm_reboot and confirm_delete descend from 0x5a to 0x57.
         */
        public static final int back_confirm = 0x7f04005a;
        public static final int confirm_exit = 0x7f040059;
        public static final int confirm_reboot = 0x7f040058;
        public static final int confirm_delete = 0x7f040057;
        /**
         * delete_font 0x7a and detail_show 0x7b come before ads_tip, choose_tip and browser_font
         * at 0x77 to 0x79.
         */
        public static final int delete_font = 0x7f04007a;
        public static final int detail_show = 0x7f04007b;
        public static final int ads_tip = 0x7f040077;
        public static final int choose_tip = 0x7f040078;
        public static final int browser_font = 0x7f040079;
        /**
         * sd_tip 0x70 precedes default_font 0x6f, and the compare_ entries appear as 0x72, 0x73,
         * 0x71, 0x74, 0x75, 0x76.
         */
        public static final int sd_tip = 0x7f040070;
        public static final int default_font = 0x7f04006f;
        public static final int compare_use = 0x7f040072;
        public static final int compare_support = 0x7f040073;
        public static final int compare_download = 0x7f040071;
        public static final int compare_title = 0x7f040074;
        public static final int compare_first_tip = 0x7f040075;
        public static final int compare_last_tip = 0x7f040076;
        public static final int string_restore_btn = 0x7f04006e;
        /**
         * The replaced_ labels take 0x62 to 0x64, below the original_ labels at 0x65 to 0x67, in
         * the same rcn, rtw, en order.
         */
        public static final int original_rcn = 0x7f040065;
        public static final int original_rtw = 0x7f040066;
        public static final int original_en = 0x7f040067;
        public static final int replaced_rcn = 0x7f040062;
        public static final int replaced_rtw = 0x7f040063;
        public static final int replaced_en = 0x7f040064;
        /**
         * Each _content ID lies six above its label: original_rcn 0x65 + 6 = 0x6b, and replaced_en
         * 0x64 + 6 = 0x6a; this holds only for the order these twelve values have now.
         */
        public static final int original_rcn_content = 0x7f04006b;
        public static final int original_rtw_content = 0x7f04006c;
        public static final int original_en_content = 0x7f04006d;
        public static final int replaced_rcn_content = 0x7f040068;
        public static final int replaced_rtw_content = 0x7f040069;
        public static final int replaced_en_content = 0x7f04006a;
        /**
         * fontcn 0x14, fonten1 0x15, fontcn1 0x16, fontcn2 0x17 and fonten 0x18 fill 0x14 to 0x18,
         * declared in a different order from their values.
         */
        public static final int fontcn = 0x7f040014;
        public static final int fonten = 0x7f040018;
        public static final int fontcn1 = 0x7f040016;
        public static final int fontcn2 = 0x7f040017;
        public static final int fonten1 = 0x7f040015;
        /**
         * Invite_evaluation and Invite_info fill the 0x50 and 0x51 slots between reboot_later and
         * ok.
         */
        public static final int Invite_evaluation = 0x7f040050;
        public static final int Invite_info = 0x7f040051;
        /**
         * The client_ entries hold the lowest indices, 0x00 to 0x13, ascending except that
         * client_nowebornosd 0x07 is declared before client_updatecontent 0x06.
         */
        public static final int client_checking = 0x7f040000;
        public static final int client_waiting = 0x7f040001;
        public static final int client_isnew = 0x7f040002;
        public static final int client_prompt = 0x7f040003;
        public static final int client_sure = 0x7f040004;
        public static final int client_cancel = 0x7f040005;
        public static final int client_nowebornosd = 0x7f040007;
        public static final int client_updatecontent = 0x7f040006;
        public static final int client_repeatprompt = 0x7f040008;
        public static final int client_down = 0x7f040009;
        public static final int client_down_over = 0x7f04000a;
        public static final int client_download_on = 0x7f04000b;
        public static final int client_download_failed = 0x7f04000c;
        public static final int client_down_title = 0x7f04000d;
        public static final int client_network_unavailable = 0x7f04000e;
        public static final int client_error = 0x7f04000f;
        public static final int client_no_sdcard = 0x7f040010;
        public static final int client_retry = 0x7f040011;
        public static final int client_sdcard_size_error = 0x7f040012;
        public static final int client_server_error = 0x7f040013;
        /**
         * string_dialog_wait holds 0xcc, the one index the app block run skips between the
         * qqReader and moonreader blocks.
         */
        public static final int string_dialog_wait = 0x7f0400cc;
        /**
         * The UM entries span 0xfb to 0x120; UMUpdateTitle 0xfc is declared before UMBreak_Network
         * 0xfb, and UMUpdatingNow 0x101 appears only after UMFb_Atom_State_Resend 0x10c.
         */
        public static final int UMUpdateTitle = 0x7f0400fc;
        public static final int UMBreak_Network = 0x7f0400fb;
        public static final int UMGprsCondition = 0x7f0400fe;
        public static final int UMNewVersion = 0x7f0400fd;
        public static final int UMUpdateNow = 0x7f0400ff;
        public static final int UMAppUpdate = 0x7f040100;
        public static final int UMNotNow = 0x7f040102;
        public static final int UMToast_IsUpdating = 0x7f040103;
        public static final int UMDialog_InstallAPK = 0x7f040104;
        public static final int UMEmptyFbNotAllowed = 0x7f040105;
        public static final int UMContentTooLong = 0x7f040106;
        public static final int UMFbList_ListItem_State_ReSend = 0x7f040107;
        public static final int UMFbList_ListItem_State_Sending = 0x7f040108;
        public static final int UMFbList_ListItem_State_Fail = 0x7f040109;
        public static final int UMFb_Atom_State_Fail = 0x7f04010a;
        public static final int UMFb_Atom_State_Sending = 0x7f04010b;
        public static final int UMFb_Atom_State_Resend = 0x7f04010c;
        public static final int UMUpdatingNow = 0x7f040101;
        public static final int UMFbList_ListItem_State_Resending = 0x7f04010d;
        /**
         * UMFeedbackListTitle 0x10f is declared before UMFeedbackUmengTitle 0x10e, another swapped
         * pair.
         */
        public static final int UMFeedbackListTitle = 0x7f04010f;
        public static final int UMFeedbackUmengTitle = 0x7f04010e;
        public static final int UMFeedbackConversationTitle = 0x7f040110;
        public static final int UMFeedbackTitle = 0x7f040111;
        public static final int UMFeedbackContent = 0x7f040112;
        public static final int UMFeedbackSummit = 0x7f040113;
        public static final int UMFeedbackGoBack = 0x7f040114;
        public static final int UMFeedbackGotIt = 0x7f040115;
        public static final int UMFeedbackSeeDetail = 0x7f040116;
        public static final int UMViewThread = 0x7f040117;
        public static final int UMNewReplyAlertTitle = 0x7f040118;
        public static final int UMDeleteThread = 0x7f040119;
        public static final int UMViewFeedback = 0x7f04011a;
        public static final int UMDeleteFeedback = 0x7f04011b;
        public static final int UMResendFeedback = 0x7f04011c;
        public static final int UMDeleteMsg = 0x7f04011d;
        public static final int UMNewReplyFlick = 0x7f04011e;
        public static final int UMNewReplyTitle = 0x7f04011f;
        public static final int UMNewReplyHint = 0x7f040120;
        /**
         * The umeng_fb_ counterparts start at 0x121 and run to 0x145; each is its own constant,
         * for example UMEmptyFbNotAllowed 0x105 against umeng_fb_UMEmptyFbNotAllowed 0x121.
         */
        public static final int umeng_fb_UMEmptyFbNotAllowed = 0x7f040121;
        public static final int umeng_fb_UMContentTooLong = 0x7f040122;
        public static final int umeng_fb_UMFbList_ListItem_State_ReSend = 0x7f040123;
        public static final int umeng_fb_UMFbList_ListItem_State_Sending = 0x7f040124;
        public static final int umeng_fb_UMFbList_ListItem_State_Fail = 0x7f040125;
        /**
         * This set lacks a counterpart of UMFb_Atom_State_Fail, so the gap between paired values
         * is not fixed: 0x1c for UMContentTooLong (0x106 to 0x122) but 0x1b for
         * UMFbList_ListItem_State_Resending (0x10d to 0x128).
         */
        public static final int umeng_fb_UMFb_Atom_State_Sending = 0x7f040126;
        public static final int umeng_fb_UMFb_Atom_State_Resend = 0x7f040127;
        public static final int umeng_fb_UMFbList_ListItem_State_Resending = 0x7f040128;
        public static final int umeng_fb_UMFeedbackUmengTitle = 0x7f040129;
        public static final int umeng_fb_UMFeedbackListTitle = 0x7f04012a;
        public static final int umeng_fb_UMFeedbackConversationTitle = 0x7f04012b;
        public static final int umeng_fb_UMFeedbackTitle = 0x7f04012c;
        public static final int umeng_fb_UMFeedbackContent = 0x7f04012d;
        public static final int umeng_fb_UMFeedbackSummit = 0x7f04012e;
        public static final int umeng_fb_UMFeedbackGoBack = 0x7f04012f;
        public static final int umeng_fb_UMFeedbackGotIt = 0x7f040130;
        public static final int umeng_fb_UMFeedbackSeeDetail = 0x7f040131;
        public static final int umeng_fb_UMViewThread = 0x7f040132;
        public static final int umeng_fb_UMNewReplyAlertTitle = 0x7f040133;
        public static final int umeng_fb_UMDeleteThread = 0x7f040134;
        public static final int umeng_fb_UMViewFeedback = 0x7f040135;
        public static final int umeng_fb_UMDeleteFeedback = 0x7f040136;
        public static final int umeng_fb_UMResendFeedback = 0x7f040137;
        public static final int umeng_fb_UMDeleteMsg = 0x7f040138;
        public static final int umeng_fb_UMNewReplyFlick = 0x7f040139;
        public static final int umeng_fb_UMNewReplyTitle = 0x7f04013a;
        public static final int umeng_fb_UMNewReplyHint = 0x7f04013b;
        /**
         * The last ten entries, 0x13c to 0x145, mirror the UM entries at 0xfb to 0x104, which open
         * that set.
         */
        public static final int umeng_fb_UMBreak_Network = 0x7f04013c;
        public static final int umeng_fb_UMUpdateTitle = 0x7f04013d;
        public static final int umeng_fb_UMNewVersion = 0x7f04013e;
        public static final int umeng_fb_UMGprsCondition = 0x7f04013f;
        public static final int umeng_fb_UMUpdateNow = 0x7f040140;
        public static final int umeng_fb_UMAppUpdate = 0x7f040141;
        public static final int umeng_fb_UMUpdatingNow = 0x7f040142;
        public static final int umeng_fb_UMNotNow = 0x7f040143;
        public static final int umeng_fb_UMToast_IsUpdating = 0x7f040144;
        /**
         * Highest string index, 0x145 = 325, the largest value any R$string field holds.
         */
        public static final int umeng_fb_UMDialog_InstallAPK = 0x7f040145;
    }
