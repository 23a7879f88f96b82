package com.vallenix.android.uni;

/**
 * Each constant is a view id that layouts and code share as a plain int. The values are assigned
 * by the Android resource tooling, so a name or value changed here by hand no longer matches the
 * id stored in the packaged layouts. These are compile-time constants, so Java copies each value
 * into every class that reads it. A class compiled against other values keeps its old copies until
 * it is rebuilt, and its view lookups then miss or hit the wrong view.
 */
public final class R$id {

  /**
   * Names run in sorted order, and the values go up by exactly one from here to the end of the
   * class with no gaps. A name added or removed in the middle therefore shifts the value of every
   * later name.
   */
  public static final int question_module_score = 0x7f0a1083;

  public static final int question_next = 0x7f0a1084;

  public static final int question_note_content = 0x7f0a1085;

  public static final int question_note_image = 0x7f0a1086;

  /**
   * question_num, question_number and question_num_title are separate ids with separate values. A
   * lookup with one of them never finds a view tagged with another, even when the names read
   * alike.
   */
  public static final int question_num = 0x7f0a1087;

  public static final int question_num_ic = 0x7f0a1088;

  public static final int question_num_title = 0x7f0a1089;

  public static final int question_number = 0x7f0a108a;

  public static final int question_number_title = 0x7f0a108b;

  public static final int question_number_view = 0x7f0a108c;

  public static final int question_option_container = 0x7f0a108d;

  public static final int question_option_container_scroll = 0x7f0a108e;

  public static final int question_options = 0x7f0a108f;

  public static final int question_page = 0x7f0a1090;

  public static final int question_panel = 0x7f0a1091;

  public static final int question_post = 0x7f0a1092;

  public static final int question_post_content = 0x7f0a1093;

  public static final int question_price = 0x7f0a1094;

  public static final int question_price_view = 0x7f0a1095;

  public static final int question_smartpen = 0x7f0a1096;

  public static final int question_smartpen_action = 0x7f0a1097;

  public static final int question_smartpen_status = 0x7f0a1098;

  public static final int question_smartpen_tip = 0x7f0a1099;

  public static final int question_solution_score_icon = 0x7f0a109a;

  public static final int question_source = 0x7f0a109b;

  public static final int question_status = 0x7f0a109c;

  public static final int question_submit = 0x7f0a109d;

  public static final int question_tab_layout = 0x7f0a109e;

  public static final int question_text = 0x7f0a109f;

  public static final int question_title = 0x7f0a10a0;

  public static final int question_title_view = 0x7f0a10a1;

  public static final int question_top_divider = 0x7f0a10a2;

  public static final int question_top_view = 0x7f0a10a3;

  public static final int question_type = 0x7f0a10a4;

  public static final int question_ubb = 0x7f0a10a5;

  public static final int question_user_avatar = 0x7f0a10a6;

  public static final int question_user_count = 0x7f0a10a7;

  public static final int question_user_nick_name = 0x7f0a10a8;

  public static final int question_view = 0x7f0a10a9;

  public static final int question_view_pager = 0x7f0a10aa;

  public static final int question_view_root = 0x7f0a10ab;

  public static final int question_viewpager = 0x7f0a10ac;

  public static final int question_views_wrapper = 0x7f0a10ad;

  public static final int queue_num = 0x7f0a10ae;

  public static final int quick_ask_area = 0x7f0a10af;

  public static final int quick_ask_cancel = 0x7f0a10b0;

  public static final int quick_ask_content = 0x7f0a10b1;

  public static final int quick_ask_content_area = 0x7f0a10b2;

  public static final int quick_ask_content_length = 0x7f0a10b3;

  public static final int quick_ask_input_area = 0x7f0a10b4;

  public static final int quick_ask_send = 0x7f0a10b5;

  public static final int quick_ask_submit = 0x7f0a10b6;

  public static final int quick_ask_text_length = 0x7f0a10b7;

  public static final int quick_ask_tip = 0x7f0a10b8;

  public static final int quick_login = 0x7f0a10b9;

  public static final int quickly_study_entry = 0x7f0a10ba;

  public static final int quiet = 0x7f0a10bb;

  public static final int quit = 0x7f0a10bc;

  public static final int quit_group_btn = 0x7f0a10bd;

  public static final int quiz_name = 0x7f0a10be;

  public static final int quota = 0x7f0a10bf;

  public static final int quota_anchor = 0x7f0a10c0;

  public static final int quota_bg = 0x7f0a10c1;

  public static final int quota_container = 0x7f0a10c2;

  public static final int quota_detail = 0x7f0a10c3;

  public static final int quota_expire = 0x7f0a10c4;

  public static final int quota_group = 0x7f0a10c5;

  public static final int quote_ubb = 0x7f0a10c6;

  public static final int radar_chart = 0x7f0a10c7;

  public static final int radar_chart_view = 0x7f0a10c8;

  public static final int radar_chart_view_less = 0x7f0a10c9;

  public static final int radio = 0x7f0a10ca;

  public static final int random_pk_btn = 0x7f0a10cb;

  public static final int random_pk_card = 0x7f0a10cc;

  public static final int random_pk_tip = 0x7f0a10cd;

  public static final int random_pk_title = 0x7f0a10ce;

  public static final int range_mode = 0x7f0a10cf;

  public static final int rank = 0x7f0a10d0;

  /**
   * rank1 and rank_1 differ only by the underscore but are different ids, 0x7f0a10d1 and
   * 0x7f0a10d4. Each of rank_1, rank_2 and rank_3 starts its own run of nine related ids, so
   * picking the wrong spelling quietly targets another view.
   */
  public static final int rank1 = 0x7f0a10d1;

  public static final int rank2 = 0x7f0a10d2;

  public static final int rank3 = 0x7f0a10d3;

  public static final int rank_1 = 0x7f0a10d4;

  public static final int rank_1_avatar = 0x7f0a10d5;

  public static final int rank_1_bg = 0x7f0a10d6;

  public static final int rank_1_container = 0x7f0a10d7;

  public static final int rank_1_right = 0x7f0a10d8;

  public static final int rank_1_team_name = 0x7f0a10d9;

  public static final int rank_1_time = 0x7f0a10da;

  public static final int rank_1_user_name = 0x7f0a10db;

  public static final int rank_1_user_team_name = 0x7f0a10dc;

  public static final int rank_2 = 0x7f0a10dd;

  public static final int rank_2_avatar = 0x7f0a10de;

  public static final int rank_2_bg = 0x7f0a10df;

  public static final int rank_2_container = 0x7f0a10e0;

  public static final int rank_2_right = 0x7f0a10e1;

  public static final int rank_2_team_name = 0x7f0a10e2;

  public static final int rank_2_time = 0x7f0a10e3;

  public static final int rank_2_user_name = 0x7f0a10e4;

  public static final int rank_2_user_team_name = 0x7f0a10e5;

  public static final int rank_3 = 0x7f0a10e6;

  public static final int rank_3_avatar = 0x7f0a10e7;

  public static final int rank_3_bg = 0x7f0a10e8;

  public static final int rank_3_container = 0x7f0a10e9;

  public static final int rank_3_right = 0x7f0a10ea;

  public static final int rank_3_team_name = 0x7f0a10eb;

  public static final int rank_3_time = 0x7f0a10ec;

  public static final int rank_3_user_name = 0x7f0a10ed;

  public static final int rank_3_user_team_name = 0x7f0a10ee;

  public static final int rank_bg = 0x7f0a10ef;

  public static final int rank_bg_bottom_anchor = 0x7f0a10f0;

  public static final int rank_bg_left_anchor = 0x7f0a10f1;

  public static final int rank_bg_right_anchor = 0x7f0a10f2;

  public static final int rank_bottom_anchor = 0x7f0a10f3;

  public static final int rank_btn = 0x7f0a10f4;

  public static final int rank_change_text_view = 0x7f0a10f5;

  public static final int rank_change_tip = 0x7f0a10f6;

  public static final int rank_container = 0x7f0a10f7;

  public static final int rank_days = 0x7f0a10f8;

  public static final int rank_decor = 0x7f0a10f9;

  public static final int rank_entry = 0x7f0a10fa;

  public static final int rank_group = 0x7f0a10fb;

  public static final int rank_help_container = 0x7f0a10fc;

  public static final int rank_help_content = 0x7f0a10fd;

  public static final int rank_help_title = 0x7f0a10fe;

  /**
   * The sequence carries into the next byte with no gap: rank_icon is 0x7f0a10ff and rank_image is
   * 0x7f0a1100, 0x10ff + 1. Code that compares ids must not assume the low byte alone tells two
   * ids apart.
   */
  public static final int rank_icon = 0x7f0a10ff;

  public static final int rank_image = 0x7f0a1100;

  public static final int rank_image_group = 0x7f0a1101;

  public static final int rank_instruction = 0x7f0a1102;

  public static final int rank_item_answer_question = 0x7f0a1103;

  public static final int rank_item_avatar = 0x7f0a1104;

  public static final int rank_item_avatar_bg = 0x7f0a1105;

  public static final int rank_item_crown = 0x7f0a1106;

  public static final int rank_item_order = 0x7f0a1107;

  public static final int rank_item_order_image = 0x7f0a1108;

  public static final int rank_item_praise_num = 0x7f0a1109;

  public static final int rank_item_time = 0x7f0a110a;

  public static final int rank_item_user_name = 0x7f0a110b;

  public static final int rank_last_week_view = 0x7f0a110c;

  public static final int rank_lead = 0x7f0a110d;

  public static final int rank_list = 0x7f0a110e;

  public static final int rank_num_txt = 0x7f0a110f;

  public static final int rank_period = 0x7f0a1110;

  public static final int rank_self_order = 0x7f0a1111;

  public static final int rank_state = 0x7f0a1112;

  public static final int rank_surpass_count_view = 0x7f0a1113;

  public static final int rank_surpass_text_view = 0x7f0a1114;

  public static final int rank_text = 0x7f0a1115;

  public static final int rank_title = 0x7f0a1116;

  public static final int rank_title_answer_num = 0x7f0a1117;

  public static final int rank_title_avatar = 0x7f0a1118;

  public static final int rank_title_container = 0x7f0a1119;

  public static final int rank_title_name = 0x7f0a111a;

  public static final int rank_title_order = 0x7f0a111b;

  public static final int rank_title_praise = 0x7f0a111c;

  public static final int rank_title_time = 0x7f0a111d;

  public static final int rank_top_container = 0x7f0a111e;

  public static final int rank_top_container_shadow = 0x7f0a111f;

  public static final int rank_total_text = 0x7f0a1120;

  public static final int rank_type_anchor = 0x7f0a1121;

  public static final int rank_wrapper = 0x7f0a1122;

  public static final int ranks = 0x7f0a1123;

  public static final int ranks_bg = 0x7f0a1124;

  public static final int rate = 0x7f0a1125;

  public static final int rate_avg_text_view = 0x7f0a1126;

  public static final int rate_avg_view = 0x7f0a1127;

  public static final int rate_change_text_view = 0x7f0a1128;

  public static final int rate_last_week_view = 0x7f0a1129;

  public static final int rating = 0x7f0a112a;

  public static final int ratio = 0x7f0a112b;

  public static final int ratio_text_inner = 0x7f0a112c;

  public static final int ratio_text_outer = 0x7f0a112d;

  public static final int re_exercise = 0x7f0a112e;

  /**
   * Names keep the spelling used in the layouts, mixed camel case and underscores included.
   * readBtn and readFreeOrBuyOrApplyMember are looked up by exactly these names, so renaming one
   * here alone leaves its layout reference behind.
   */
  public static final int readBtn = 0x7f0a112f;

  public static final int readFreeOrBuyOrApplyMember = 0x7f0a1130;

  public static final int read_count_view = 0x7f0a1131;

  public static final int read_material_area = 0x7f0a1132;

  public static final int read_num = 0x7f0a1133;

  public static final int read_status = 0x7f0a1134;

  public static final int readingVolume = 0x7f0a1135;

  public static final int readingVolumeDesc = 0x7f0a1136;

  public static final int ready = 0x7f0a1137;

  public static final int reason = 0x7f0a1138;

  public static final int reason_content = 0x7f0a1139;

  public static final int reason_input = 0x7f0a113a;

  public static final int reason_list = 0x7f0a113b;

  public static final int reasoning_item_svg = 0x7f0a113c;

  public static final int reasoning_items = 0x7f0a113d;

  public static final int reasoning_options = 0x7f0a113e;

  public static final int rebook = 0x7f0a113f;

  public static final int recapture = 0x7f0a1140;

  public static final int receipt = 0x7f0a1141;

  public static final int receive_award = 0x7f0a1142;

  public static final int receiver = 0x7f0a1143;

  public static final int recent_calendar = 0x7f0a1144;

  public static final int recent_week_btn = 0x7f0a1145;

  public static final int recent_week_error_container = 0x7f0a1146;

  public static final int recite_mode = 0x7f0a1147;

  public static final int recite_mode_checkbox = 0x7f0a1148;

  public static final int recite_mode_desc = 0x7f0a1149;

  public static final int recognition_container = 0x7f0a114a;

  public static final int recommendBgImage = 0x7f0a114b;

  public static final int recommendContent = 0x7f0a114c;

  public static final int recommendResultPanel = 0x7f0a114d;

  public static final int recommend_desc = 0x7f0a114e;

  public static final int recommend_flag = 0x7f0a114f;

  public static final int recommend_icon = 0x7f0a1150;

  public static final int recommend_lecture = 0x7f0a1151;

  public static final int recommend_lecture_go = 0x7f0a1152;

  public static final int recommend_lecture_group = 0x7f0a1153;

  public static final int recommend_text = 0x7f0a1154;

  public static final int record_status_view = 0x7f0a1155;

  public static final int recording_svga = 0x7f0a1156;

  public static final int rectangles = 0x7f0a1157;

  /**
   * recycle_view, recycler, recyclerView, recycler_content, recycler_list, recycler_view and
   * recyclerview are seven distinct ids, 0x7f0a1158 through 0x7f0a115e. Code that finds a list by
   * id must use the one its layout declares. Any other returns no view, or a view from a different
   * layout.
   */
  public static final int recycle_view = 0x7f0a1158;

  public static final int recycler = 0x7f0a1159;

  public static final int recyclerView = 0x7f0a115a;

  public static final int recycler_content = 0x7f0a115b;

  public static final int recycler_list = 0x7f0a115c;

  public static final int recycler_view = 0x7f0a115d;

  public static final int recyclerview = 0x7f0a115e;

  public static final int red_color = 0x7f0a115f;

  public static final int red_dot = 0x7f0a1160;

  /**
   * red_packer_grab_button_wave is spelled as it stands and sorts among the red_packet names. Code
   * that refers to it must use this exact spelling.
   */
  public static final int red_packer_grab_button_wave = 0x7f0a1161;

  public static final int red_packet_bg = 0x7f0a1162;

  public static final int red_packet_desc = 0x7f0a1163;

  public static final int red_packet_entry = 0x7f0a1164;

  public static final int red_packet_image = 0x7f0a1165;

  public static final int red_packet_open_svga = 0x7f0a1166;

  public static final int red_packet_title = 0x7f0a1167;

  public static final int refresh = 0x7f0a1168;

  public static final int region = 0x7f0a1169;

  public static final int region_space = 0x7f0a116a;

  public static final int region_tips = 0x7f0a116b;

  public static final int register_address = 0x7f0a116c;

  public static final int register_arrangement_container = 0x7f0a116d;

  public static final int register_info = 0x7f0a116e;

  public static final int register_qrcode_container = 0x7f0a116f;

  public static final int register_succ = 0x7f0a1170;

  public static final int register_succ_close = 0x7f0a1171;

  public static final int register_succ_goto = 0x7f0a1172;

  public static final int register_time = 0x7f0a1173;

  public static final int regret_card = 0x7f0a1174;

  public static final int regret_card_count = 0x7f0a1175;

  public static final int regret_card_icon = 0x7f0a1176;

  public static final int reject_question_icon = 0x7f0a1177;

  public static final int reject_question_text = 0x7f0a1178;

  public static final int reject_reason_group = 0x7f0a1179;

  public static final int related_ad_container = 0x7f0a117a;

  public static final int related_recommend_container = 0x7f0a117b;

  public static final int related_root_container = 0x7f0a117c;

  public static final int remain_time = 0x7f0a117d;

  /**
   * remain_time and remainingTime are separate ids, 0x7f0a117d and 0x7f0a117e. A view tagged with
   * one is not found through the other.
   */
  public static final int remainingTime = 0x7f0a117e;

  public static final int remark = 0x7f0a117f;

  public static final int remark_action_btn = 0x7f0a1180;

  public static final int remark_count = 0x7f0a1181;

  public static final int remark_edit = 0x7f0a1182;

  public static final int remark_edit_clear = 0x7f0a1183;

  public static final int remark_tip = 0x7f0a1184;

  public static final int remark_tip_btn = 0x7f0a1185;

  public static final int remindLabel = 0x7f0a1186;

  public static final int remindMessage = 0x7f0a1187;

  public static final int remindMsgSwitch = 0x7f0a1188;

  public static final int remindPanel = 0x7f0a1189;

  public static final int remind_dot = 0x7f0a118a;

  public static final int remind_icon = 0x7f0a118b;

  public static final int renew = 0x7f0a118c;

  public static final int renewal = 0x7f0a118d;

  public static final int repeat_mode = 0x7f0a118e;

  public static final int repeat_mode_txt = 0x7f0a118f;

  public static final int replay_comment = 0x7f0a1190;

  /**
   * The replier ids are one run of thirteen consecutive values, from 0x7f0a1191 to 0x7f0a119b.
   * They follow the same rules as the rest, with no block reserved for them.
   */
  public static final int replier_all_answer = 0x7f0a1191;

  public static final int replier_all_answer_arrow = 0x7f0a1192;

  public static final int replier_ask = 0x7f0a1193;

  public static final int replier_avatar = 0x7f0a1194;

  public static final int replier_container = 0x7f0a1195;

  public static final int replier_divider = 0x7f0a1196;

  public static final int replier_info = 0x7f0a1197;

  public static final int replier_name = 0x7f0a1198;

  public static final int replier_user_auth_view = 0x7f0a1199;

  public static final int replier_user_avatar = 0x7f0a119a;

  public static final int replier_user_nick_name = 0x7f0a119b;

  public static final int report = 0x7f0a119c;

  public static final int report_avatar_container = 0x7f0a119d;

  public static final int report_bar = 0x7f0a119e;

  public static final int report_btn_bg = 0x7f0a119f;

  public static final int report_btn_container = 0x7f0a11a0;

  public static final int report_capacity_desc_view = 0x7f0a11a1;

  public static final int report_container = 0x7f0a11a2;

  public static final int report_content = 0x7f0a11a3;

  public static final int report_content_container = 0x7f0a11a4;

  public static final int report_difficulty_view = 0x7f0a11a5;

  public static final int report_difficulty_view_shadow = 0x7f0a11a6;

  public static final int report_entry_subtitle = 0x7f0a11a7;

  public static final int report_entry_title = 0x7f0a11a8;

  public static final int report_icon = 0x7f0a11a9;

  public static final int report_item_view = 0x7f0a11aa;

  public static final int report_text = 0x7f0a11ab;

  public static final int report_title = 0x7f0a11ac;

  public static final int report_title_name = 0x7f0a11ad;

  public static final int report_title_time = 0x7f0a11ae;

  public static final int report_top_bg = 0x7f0a11af;

  public static final int report_trend = 0x7f0a11b0;

  public static final int report_trend_axis_view = 0x7f0a11b1;

  public static final int report_trend_dist_view = 0x7f0a11b2;

  public static final int report_trend_title_view = 0x7f0a11b3;

  public static final int report_waiting = 0x7f0a11b4;

  public static final int republish_notice = 0x7f0a11b5;

  public static final int res = 0x7f0a11b6;

  public static final int reservation = 0x7f0a11b7;

  public static final int reservation_avatar = 0x7f0a11b8;

  public static final int reservation_avatar_container = 0x7f0a11b9;

  public static final int reservation_container = 0x7f0a11ba;

  public static final int reservation_course_during = 0x7f0a11bb;

  public static final int reservation_shadow = 0x7f0a11bc;

  public static final int reservation_tip = 0x7f0a11bd;

  public static final int reservation_title = 0x7f0a11be;

  public static final int reserve = 0x7f0a11bf;

  public static final int reserve_confirm = 0x7f0a11c0;

  public static final int reset = 0x7f0a11c1;

  public static final int reset_and_confirm_container = 0x7f0a11c2;

  public static final int reset_confirm = 0x7f0a11c3;

  public static final int resit = 0x7f0a11c4;

  public static final int resit_entry_container = 0x7f0a11c5;

  public static final int resit_expired = 0x7f0a11c6;

  public static final int resit_expired_container = 0x7f0a11c7;

  public static final int resit_score_container = 0x7f0a11c8;

  public static final int resit_tip = 0x7f0a11c9;

  public static final int resolution = 0x7f0a11ca;

  public static final int rest_count = 0x7f0a11cb;

  public static final int result_container = 0x7f0a11cc;

  public static final int result_group_list = 0x7f0a11cd;

  public static final int result_header = 0x7f0a11ce;

  public static final int retain_desc = 0x7f0a11cf;

  public static final int retrieve_password = 0x7f0a11d0;

  public static final int retry = 0x7f0a11d1;

  public static final int retry_text = 0x7f0a11d2;

  public static final int retry_view = 0x7f0a11d3;

  public static final int reverseSawtooth = 0x7f0a11d4;

  public static final int review = 0x7f0a11d5;

  public static final int review_advice = 0x7f0a11d6;

  public static final int review_advice_title_icon = 0x7f0a11d7;

  public static final int review_advice_title_text = 0x7f0a11d8;

  public static final int review_advice_title_txt = 0x7f0a11d9;

  public static final int review_advice_top_bg = 0x7f0a11da;

  public static final int reward = 0x7f0a11db;

  public static final int reward_container = 0x7f0a11dc;

  public static final int reward_content = 0x7f0a11dd;

  public static final int reward_content_bg = 0x7f0a11de;

  public static final int reward_content_on_bg = 0x7f0a11df;

  public static final int reward_disable = 0x7f0a11e0;

  public static final int reward_enable = 0x7f0a11e1;

  public static final int reward_history = 0x7f0a11e2;

  public static final int reward_icon = 0x7f0a11e3;

  public static final int reward_tip = 0x7f0a11e4;

  public static final int rewarded_task_dot = 0x7f0a11e5;

  public static final int rich_post = 0x7f0a11e6;

  /**
   * right, rightArrow, right_arrow and right_side are four distinct ids. right_arrow and
   * rightArrow in particular differ only in style, with values 0x7f0a11f1 and 0x7f0a11e8, so a
   * lookup with the wrong one misses its view.
   */
  public static final int right = 0x7f0a11e7;

  public static final int rightArrow = 0x7f0a11e8;

  public static final int rightDescription = 0x7f0a11e9;

  public static final int rightSpace = 0x7f0a11ea;

  public static final int rightToLeft = 0x7f0a11eb;

  public static final int right_1 = 0x7f0a11ec;

  public static final int right_2 = 0x7f0a11ed;

  public static final int right_3 = 0x7f0a11ee;

  public static final int right_anchor = 0x7f0a11ef;

  public static final int right_answer = 0x7f0a11f0;

  public static final int right_arrow = 0x7f0a11f1;

  public static final int right_avatar = 0x7f0a11f2;

  public static final int right_avatar_bg = 0x7f0a11f3;

  public static final int right_barrier = 0x7f0a11f4;

  public static final int right_container = 0x7f0a11f5;

  public static final int right_content_container = 0x7f0a11f6;

  public static final int right_convert_container = 0x7f0a11f7;

  public static final int right_convert_loading = 0x7f0a11f8;

  public static final int right_converted_text = 0x7f0a11f9;

  public static final int right_count = 0x7f0a11fa;

  public static final int right_cover = 0x7f0a11fb;

  public static final int right_desc = 0x7f0a11fc;

  public static final int right_duration = 0x7f0a11fd;

  public static final int right_error_icon = 0x7f0a11fe;

  public static final int right_error_msg = 0x7f0a11ff;

  public static final int right_gap = 0x7f0a1200;

  public static final int right_icon = 0x7f0a1201;

  public static final int right_image = 0x7f0a1202;

  public static final int right_image_avatar = 0x7f0a1203;

  public static final int right_keypoint = 0x7f0a1204;

  public static final int right_line = 0x7f0a1205;

  public static final int right_message = 0x7f0a1206;

  public static final int right_message_container = 0x7f0a1207;

  public static final int right_name = 0x7f0a1208;

  public static final int right_pan_anchor = 0x7f0a1209;

  public static final int right_play = 0x7f0a120a;

  public static final int right_progress_bar = 0x7f0a120b;

  public static final int right_rate = 0x7f0a120c;

  public static final int right_rate_title = 0x7f0a120d;

  public static final int right_reservation = 0x7f0a120e;

  public static final int right_reservation_shadow = 0x7f0a120f;

  public static final int right_side = 0x7f0a1210;

  public static final int right_sound = 0x7f0a1211;

  public static final int right_sound_bar = 0x7f0a1212;

  public static final int right_sound_icon = 0x7f0a1213;

  public static final int right_sound_text = 0x7f0a1214;

  public static final int right_teacher = 0x7f0a1215;

  public static final int right_text = 0x7f0a1216;

  public static final int right_text_avatar = 0x7f0a1217;

  public static final int right_text_container = 0x7f0a1218;

  public static final int right_title = 0x7f0a1219;

  public static final int right_total_text = 0x7f0a121a;

  public static final int right_view = 0x7f0a121b;

  public static final int right_view_group = 0x7f0a121c;

  public static final int right_word = 0x7f0a121d;

  public static final int rightness_big = 0x7f0a121e;

  public static final int rights_container = 0x7f0a121f;

  public static final int rights_content = 0x7f0a1220;

  public static final int rights_item_image = 0x7f0a1221;

  public static final int ripple = 0x7f0a1222;

  public static final int rival_answer_time = 0x7f0a1223;

  public static final int rival_avatar = 0x7f0a1224;

  public static final int rival_avatar_bg = 0x7f0a1225;

  public static final int rival_name = 0x7f0a1226;

  public static final int rival_pk_info = 0x7f0a1227;

  public static final int rival_pk_win_sign = 0x7f0a1228;

  public static final int rival_rank = 0x7f0a1229;

  public static final int rival_right_count = 0x7f0a122a;

  public static final int rival_right_count_label = 0x7f0a122b;

  public static final int rival_score = 0x7f0a122c;

  /**
   * rl_layout, rmb and res are ids under those exact short names. Nothing here tells what views
   * they mark beyond the names.
   */
  public static final int rl_layout = 0x7f0a122d;

  public static final int rmb = 0x7f0a122e;

  public static final int room_already_hold_seat_group = 0x7f0a122f;

  public static final int room_big_video = 0x7f0a1230;

  public static final int room_close = 0x7f0a1231;

  public static final int room_detail = 0x7f0a1232;

  public static final int room_empty_seat_num = 0x7f0a1233;

  public static final int room_icon = 0x7f0a1234;

  public static final int room_info = 0x7f0a1235;

  public static final int room_lesson_not_start = 0x7f0a1236;

  public static final int room_list_header_subtitle = 0x7f0a1237;

  public static final int room_list_recycler = 0x7f0a1238;

  public static final int room_list_toolbar = 0x7f0a1239;

  public static final int room_little_video = 0x7f0a123a;

  public static final int room_little_video_area = 0x7f0a123b;

  public static final int room_little_video_audio_state = 0x7f0a123c;

  public static final int room_loading = 0x7f0a123d;

  public static final int room_logo = 0x7f0a123e;

  public static final int room_logo_bg = 0x7f0a123f;

  public static final int room_message_container = 0x7f0a1240;

  public static final int room_message_input_container = 0x7f0a1241;

  public static final int room_message_input_tip = 0x7f0a1242;

  public static final int room_message_list = 0x7f0a1243;

  public static final int room_name = 0x7f0a1244;

  public static final int room_step_area = 0x7f0a1245;

  public static final int room_step_bg = 0x7f0a1246;

  public static final int room_step_icon = 0x7f0a1247;

  public static final int room_step_text = 0x7f0a1248;

  public static final int room_student_avatar = 0x7f0a1249;

  public static final int room_student_avatar_bg_svga = 0x7f0a124a;

  public static final int room_student_avatar_group = 0x7f0a124b;

  public static final int room_student_avatar_name = 0x7f0a124c;

  public static final int room_student_bottom = 0x7f0a124d;

  public static final int room_student_container = 0x7f0a124e;

  public static final int room_student_list_wrapper = 0x7f0a124f;

  public static final int room_student_name = 0x7f0a1250;

  public static final int room_student_recycler_view = 0x7f0a1251;

  public static final int room_student_tip = 0x7f0a1252;

  public static final int room_student_video = 0x7f0a1253;

  public static final int room_study_student_num = 0x7f0a1254;

  public static final int room_teacher_area = 0x7f0a1255;

  public static final int room_teacher_avatar = 0x7f0a1256;

  public static final int room_teacher_bg = 0x7f0a1257;

  public static final int room_teacher_info_bg = 0x7f0a1258;

  public static final int room_teacher_name = 0x7f0a1259;

  public static final int room_teacher_not_online = 0x7f0a125a;

  public static final int room_time = 0x7f0a125b;

  /**
   * This is the last constant and closes the run that began with question_module_score. Worked
   * check: 0x7f0a125c - 0x7f0a1083 = 0x1d9 = 473 steps, which gives 474 constants, one per
   * declared name, each exactly one above the one before.
   */
  public static final int room_title = 0x7f0a125c;
}
