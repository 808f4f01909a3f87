/*
 * Maps view ID names to packed ints, with package byte 0x7f and type byte 0x07 in the top 16 bits
 * and the entry index below. The 151 constants count up by one per line from entry 0x0000 to
 * 0x0096. As constant expressions they can serve as switch case labels, and Java inlines their
 * values into each class that reads them, so renumbering needs those classes rebuilt.
 */
package com.torberio.myfont;

public final class R$id {
        /**
         * 0x7f070000 splits into package 0x7f, type 0x07, entry 0; unlike R$drawable, the names
         * here are not in character order, since tvAdsTitle comes first.
         */
        public static final int tvAdsTitle = 0x7f070000;
        public static final int ivAdsTitleDiv = 0x7f070001;
        public static final int ivIcon = 0x7f070002;
        public static final int rl = 0x7f070003;
        public static final int iBtnAdsDl = 0x7f070004;
        public static final int tvAdsItemTitle = 0x7f070005;
        public static final int tvAdsItemSize = 0x7f070006;
        public static final int tvAdsItemContent = 0x7f070007;
        /**
         * title is entry 0x08 here and entry 0x59 in R$drawable; only the type byte tells the two
         * apart.
         */
        public static final int title = 0x7f070008;
        public static final int lvAdsList = 0x7f070009;
        public static final int ivMiddle = 0x7f07000a;
        public static final int icon = 0x7f07000b;
        public static final int text = 0x7f07000c;
        public static final int time = 0x7f07000d;
        public static final int client_download_title = 0x7f07000e;
        public static final int client_have_download = 0x7f07000f;
        public static final int client_pb = 0x7f070010;
        public static final int titleBack = 0x7f070011;
        public static final int myViewGroup = 0x7f070012;
        public static final int pageControl = 0x7f070013;
        public static final int tvTitle = 0x7f070014;
        /**
         * iv1, tvPoint1, iv2, tvPoint2, iv3 and tvPoint3 alternate over 0x15 to 0x1a, so ivN
         * equals 0x7f070015 + 2(N-1): iv3 is 0x15 + 4 = 0x19.
         */
        public static final int iv1 = 0x7f070015;
        public static final int tvPoint1 = 0x7f070016;
        public static final int iv2 = 0x7f070017;
        public static final int tvPoint2 = 0x7f070018;
        public static final int iv3 = 0x7f070019;
        public static final int tvPoint3 = 0x7f07001a;
        public static final int ivLine = 0x7f07001b;
        public static final int desc = 0x7f07001c;
        public static final int btnDownload = 0x7f07001d;
        public static final int btnMethod = 0x7f07001e;
        public static final int ivMark = 0x7f07001f;
        public static final int tvName = 0x7f070020;
        public static final int tvDesc = 0x7f070021;
        public static final int ivSfDown = 0x7f070022;
        public static final int extensionView = 0x7f070023;
        public static final int btnSfTab = 0x7f070024;
        public static final int btnSysTab = 0x7f070025;
        public static final int pager = 0x7f070026;
        /**
         * ScrollView here is an int field named like a widget class; it holds index 0x27 and is
         * not a view type.
         */
        public static final int ScrollView = 0x7f070027;
        public static final int bottomlayer = 0x7f070028;
        /**
         * The zh group runs zhLinear, original_rcn, tvOriginalZh, replaced_rcn, tvReplacedZh and
         * zhIv over 0x29 to 0x2e, and the tw group repeats that shape over 0x2f to 0x34.
         */
        public static final int zhLinear = 0x7f070029;
        /**
         * original_rcn also names R$string.original_rcn (0x7f040065); the two ints differ in both
         * type byte and index.
         */
        public static final int original_rcn = 0x7f07002a;
        public static final int tvOriginalZh = 0x7f07002b;
        public static final int replaced_rcn = 0x7f07002c;
        public static final int tvReplacedZh = 0x7f07002d;
        public static final int zhIv = 0x7f07002e;
        public static final int twLinear = 0x7f07002f;
        public static final int original_rtw = 0x7f070030;
        public static final int tvOriginalTw = 0x7f070031;
        public static final int replaced_rtw = 0x7f070032;
        public static final int tvReplacedTw = 0x7f070033;
        public static final int twIv = 0x7f070034;
        /**
         * The en group spans only 0x35 to 0x39: it has the same first five roles as zh and tw but
         * no counterpart of zhIv or twIv, so offsets that hold for zh and tw break at its end.
         */
        public static final int enLinear = 0x7f070035;
        public static final int original_en = 0x7f070036;
        public static final int tvOriginalEn = 0x7f070037;
        public static final int replaced_en = 0x7f070038;
        public static final int tvReplacedEn = 0x7f070039;
        /**
         * btnPre, btnUse and btnNext take consecutive indices 0x3a, 0x3b and 0x3c.
         */
        public static final int btnPre = 0x7f07003a;
        public static final int btnUse = 0x7f07003b;
        public static final int btnNext = 0x7f07003c;
        public static final int ivTip = 0x7f07003d;
        public static final int name = 0x7f07003e;
        public static final int size = 0x7f07003f;
        public static final int ivEn = 0x7f070040;
        public static final int ivZhComplex = 0x7f070041;
        public static final int ivZhSimple = 0x7f070042;
        public static final int btnRestore = 0x7f070043;
        /**
         * widget31 is an ordinary entry at index 0x44 = 68, between btnRestore and localBtnApply;
         * the 31 in its name is unrelated to its value.
         */
        public static final int widget31 = 0x7f070044;
        public static final int localBtnApply = 0x7f070045;
        public static final int localBtnDelete = 0x7f070046;
        public static final int localBtnCancel = 0x7f070047;
        public static final int footer = 0x7f070048;
        public static final int onlineBtn = 0x7f070049;
        public static final int localBtn = 0x7f07004a;
        public static final int extendBtn = 0x7f07004b;
        public static final int sdBtn = 0x7f07004c;
        public static final int ads_container = 0x7f07004d;
        public static final int adView = 0x7f07004e;
        public static final int mainFrameContent = 0x7f07004f;
        /**
         * The list IDs 0x50 to 0x52 run local, online, sd, while the button IDs 0x49 to 0x4c run
         * online, local, extend, sd, so no fixed offset maps one set onto the other.
         */
        public static final int localList = 0x7f070050;
        public static final int onlineList = 0x7f070051;
        public static final int sdList = 0x7f070052;
        public static final int mtztxtcn = 0x7f070053;
        public static final int mtztxten1 = 0x7f070054;
        public static final int mtztxtcn1 = 0x7f070055;
        public static final int mtztxtcn2 = 0x7f070056;
        public static final int mtztxten = 0x7f070057;
        public static final int mtztxtsmall = 0x7f070058;
        public static final int user = 0x7f070059;
        public static final int contentList = 0x7f07005a;
        public static final int circleProgressBar = 0x7f07005b;
        public static final int downloadBtn = 0x7f07005c;
        public static final int cancelBtn = 0x7f07005d;
        public static final int titleTv = 0x7f07005e;
        public static final int btnBack = 0x7f07005f;
        public static final int imagebg = 0x7f070060;
        public static final int ItemImage = 0x7f070061;
        public static final int txt = 0x7f070062;
        public static final int ItemText = 0x7f070063;
        public static final int mainlay = 0x7f070064;
        public static final int lay1 = 0x7f070065;
        public static final int GridView = 0x7f070066;
        public static final int loadProgressBar_tools = 0x7f070067;
        /**
         * umeng_analytics_, umeng_common_ and, from 0x85, umeng_fb_ each hold seven IDs in the
         * same suffix order (app, appIcon, progress_text, notification, title, description,
         * progress_bar), starting at 0x68, 0x6f and 0x85.
         */
        public static final int umeng_analytics_app = 0x7f070068;
        public static final int umeng_analytics_appIcon = 0x7f070069;
        public static final int umeng_analytics_progress_text = 0x7f07006a;
        public static final int umeng_analytics_notification = 0x7f07006b;
        /**
         * Worked offset: title sits at base + 4 in each of those groups, 0x68 + 4 = 0x6c here, and
         * 0x6f + 4 = 0x73 and 0x85 + 4 = 0x89 in the others.
         */
        public static final int umeng_analytics_title = 0x7f07006c;
        public static final int umeng_analytics_description = 0x7f07006d;
        public static final int umeng_analytics_progress_bar = 0x7f07006e;
        public static final int umeng_common_app = 0x7f07006f;
        public static final int umeng_common_appIcon = 0x7f070070;
        public static final int umeng_common_progress_text = 0x7f070071;
        public static final int umeng_common_notification = 0x7f070072;
        public static final int umeng_common_title = 0x7f070073;
        public static final int umeng_common_description = 0x7f070074;
        public static final int umeng_common_progress_bar = 0x7f070075;
        /**
         * umeng_fb_ IDs run from 0x76 to the end at 0x96, 33 entries, with the seven-suffix block
         * embedded at 0x85 to 0x8b.
         */
        public static final int umeng_fb_atomLinearLayout = 0x7f070076;
        public static final int umeng_fb_atom_left_margin = 0x7f070077;
        public static final int umeng_fb_bubble = 0x7f070078;
        public static final int umeng_fb_atomtxt = 0x7f070079;
        public static final int umeng_fb_stateOrTime = 0x7f07007a;
        public static final int umeng_fb_atom_right_margin = 0x7f07007b;
        public static final int umeng_fb_conversation_title = 0x7f07007c;
        public static final int umeng_fb_bottom_sub = 0x7f07007d;
        public static final int umeng_fb_editTxtFb = 0x7f07007e;
        public static final int umeng_fb_btnSendFb = 0x7f07007f;
        public static final int umeng_fb_imgBtn_submitFb = 0x7f070080;
        public static final int umeng_fb_new_reply_notifier = 0x7f070081;
        public static final int umeng_fb_feedbackpreview = 0x7f070082;
        public static final int umeng_fb_dev_reply = 0x7f070083;
        public static final int umeng_fb_state_or_date = 0x7f070084;
        public static final int umeng_fb_app = 0x7f070085;
        public static final int umeng_fb_appIcon = 0x7f070086;
        public static final int umeng_fb_progress_text = 0x7f070087;
        public static final int umeng_fb_notification = 0x7f070088;
        public static final int umeng_fb_title = 0x7f070089;
        public static final int umeng_fb_description = 0x7f07008a;
        public static final int umeng_fb_progress_bar = 0x7f07008b;
        public static final int umeng_fb_new_reply_alert_title = 0x7f07008c;
        public static final int umeng_fb_new_dev_reply_box = 0x7f07008d;
        public static final int umeng_fb_exitBtn = 0x7f07008e;
        public static final int umeng_fb_see_detail_btn = 0x7f07008f;
        public static final int umeng_fb_rootId = 0x7f070090;
        public static final int umeng_fb_goback_btn = 0x7f070091;
        public static final int umeng_fb_see_list_btn = 0x7f070092;
        public static final int umeng_fb_content = 0x7f070093;
        public static final int umeng_fb_age_spinner = 0x7f070094;
        public static final int umeng_fb_gender_spinner = 0x7f070095;
        /**
         * Last and highest entry, 0x96 = 150, so the class holds exactly 151 IDs, indices 0 to
         * 150.
         */
        public static final int umeng_fb_submit = 0x7f070096;

    }
