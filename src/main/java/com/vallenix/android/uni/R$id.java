package com.vallenix.android.uni;

// View resource identifier constants.
public final class R$id {
    /**
     * Each value packs three fields as 0xPPTTEEEE. PP = 0x7f marks the application package, TT =
     * 0x0a is the type shared by every constant here, and EEEE is the entry index. Because the top
     * byte is 0x7f, every value is a positive int, so none can equal View.NO_ID (-1). These are
     * static final ints, so they are compile-time constants copied into every class that reads
     * them. A class compiled against an older copy keeps the old numbers until it is recompiled.
     */
    public static final int favorite_icon = 0x7f0a0758;
    public static final int favorite_text = 0x7f0a0759;
    public static final int fb_audio_progress = 0x7f0a075a;
    public static final int fb_audio_time_curr = 0x7f0a075b;
    public static final int fb_audio_time_total = 0x7f0a075c;
    public static final int fdy_icon = 0x7f0a075d;
    public static final int feedback = 0x7f0a075e;
    public static final int feedback_text = 0x7f0a075f;
    public static final int fen = 0x7f0a0760;
    public static final int file_container = 0x7f0a0761;
    public static final int file_icon = 0x7f0a0762;
    public static final int file_name = 0x7f0a0763;
    public static final int file_path = 0x7f0a0764;
    public static final int file_size = 0x7f0a0765;
    /**
     * Names are ordered by character code, so capitals sort before '_'. That puts fill, fillCenter
     * ('C' = 0x43), fillEnd, fillRipple and fillStart ('S' = 0x53) ahead of fill_horizontal ('_' =
     * 0x5f). Each is a separate id, and a lookup with one never finds a view declared with
     * another.
     */
    public static final int fill = 0x7f0a0766;
    public static final int fillCenter = 0x7f0a0767;
    public static final int fillEnd = 0x7f0a0768;
    public static final int fillRipple = 0x7f0a0769;
    public static final int fillStart = 0x7f0a076a;
    public static final int fill_horizontal = 0x7f0a076b;
    public static final int fill_in_position_container = 0x7f0a076c;
    public static final int fill_in_position_info = 0x7f0a076d;
    public static final int fill_vertical = 0x7f0a076e;
    public static final int filled = 0x7f0a076f;
    public static final int filter = 0x7f0a0770;
    public static final int filter_container = 0x7f0a0771;
    public static final int filter_group = 0x7f0a0772;
    public static final int filter_header = 0x7f0a0773;
    public static final int filter_item_list = 0x7f0a0774;
    public static final int filter_item_list_divider = 0x7f0a0775;
    public static final int filter_item_text = 0x7f0a0776;
    public static final int filter_label_container = 0x7f0a0777;
    public static final int filter_list = 0x7f0a0778;
    public static final int filter_popup = 0x7f0a0779;
    public static final int filter_selectable_group = 0x7f0a077a;
    public static final int filter_tag_list = 0x7f0a077b;
    public static final int filter_tip_group = 0x7f0a077c;
    public static final int filter_tip_mask = 0x7f0a077d;
    public static final int filter_title = 0x7f0a077e;
    public static final int filter_type_container = 0x7f0a077f;
    public static final int filter_welcome_tip = 0x7f0a0780;
    public static final int final_discount = 0x7f0a0781;
    public static final int final_discount_container = 0x7f0a0782;
    public static final int final_discount_unfold_icon = 0x7f0a0783;
    public static final int final_fee = 0x7f0a0784;
    public static final int final_fee_container = 0x7f0a0785;
    public static final int final_fee_title = 0x7f0a0786;
    public static final int final_order_divider = 0x7f0a0787;
    public static final int final_order_dot = 0x7f0a0788;
    public static final int final_order_end_time = 0x7f0a0789;
    public static final int final_order_money = 0x7f0a078a;
    public static final int final_order_stat = 0x7f0a078b;
    public static final int final_pay_time = 0x7f0a078c;
    public static final int final_price = 0x7f0a078d;
    public static final int final_price_container = 0x7f0a078e;
    public static final int final_price_title = 0x7f0a078f;
    public static final int final_title_container = 0x7f0a0790;
    public static final int finish = 0x7f0a0791;
    public static final int finish_action_container = 0x7f0a0792;
    public static final int finish_base_theory_episode_count = 0x7f0a0793;
    public static final int finish_base_theory_module_count = 0x7f0a0794;
    public static final int finish_btn = 0x7f0a0795;
    public static final int finish_camp = 0x7f0a0796;
    public static final int finish_choose = 0x7f0a0797;
    public static final int finish_count = 0x7f0a0798;
    public static final int finish_live_episode_count = 0x7f0a0799;
    public static final int finish_material_module_count = 0x7f0a079a;
    public static final int finish_material_read_count = 0x7f0a079b;
    public static final int finish_module_count = 0x7f0a079c;
    public static final int finish_plan_count = 0x7f0a079d;
    public static final int finish_question_count = 0x7f0a079e;
    public static final int finish_question_module = 0x7f0a079f;
    public static final int finish_ratio = 0x7f0a07a0;
    public static final int finish_report = 0x7f0a07a1;
    public static final int finish_status = 0x7f0a07a2;
    public static final int finish_time = 0x7f0a07a3;
    public static final int finish_time_bg = 0x7f0a07a4;
    public static final int finish_time_vs = 0x7f0a07a5;
    public static final int finish_times = 0x7f0a07a6;
    public static final int finished = 0x7f0a07a7;
    public static final int finished_flag = 0x7f0a07a8;
    /**
     * firstCenterLine and firstImage sort ahead of first_avatar for the same reason: 'C' and 'I'
     * precede '_'.
     */
    public static final int firstCenterLine = 0x7f0a07a9;
    public static final int firstImage = 0x7f0a07aa;
    public static final int first_avatar = 0x7f0a07ab;
    public static final int first_day_of_month = 0x7f0a07ac;
    public static final int first_score = 0x7f0a07ad;
    public static final int first_user = 0x7f0a07ae;
    public static final int fit = 0x7f0a07af;
    public static final int fitCenter = 0x7f0a07b0;
    public static final int fitEnd = 0x7f0a07b1;
    public static final int fitStart = 0x7f0a07b2;
    public static final int fitToContents = 0x7f0a07b3;
    public static final int fitXY = 0x7f0a07b4;
    public static final int five_stars_progress_bar = 0x7f0a07b5;
    public static final int fixed = 0x7f0a07b6;
    public static final int fixed_height = 0x7f0a07b7;
    public static final int fixed_width = 0x7f0a07b8;
    public static final int fl_loading = 0x7f0a07b9;
    public static final int fl_pic_search = 0x7f0a07ba;
    public static final int flag = 0x7f0a07bb;
    public static final int flag_bg = 0x7f0a07bc;
    public static final int flash = 0x7f0a07bd;
    public static final int flash_anim = 0x7f0a07be;
    public static final int flip = 0x7f0a07bf;
    public static final int floating = 0x7f0a07c0;
    public static final int floating_advert_close = 0x7f0a07c1;
    public static final int floating_advert_container = 0x7f0a07c2;
    public static final int floating_advert_image = 0x7f0a07c3;
    public static final int floating_audio_view = 0x7f0a07c4;
    public static final int flow = 0x7f0a07c5;
    public static final int flow_layout = 0x7f0a07c6;
    public static final int flow_menu_recycler = 0x7f0a07c7;
    public static final int flow_menu_title = 0x7f0a07c8;
    public static final int flow_options = 0x7f0a07c9;
    public static final int focus = 0x7f0a07ca;
    public static final int focus_view = 0x7f0a07cb;
    public static final int fold_status = 0x7f0a07cc;
    public static final int followLabel = 0x7f0a07cd;
    /**
     * follow_btn (0x7f0a07ce) and follow_button (0x7f0a07cf) are two distinct ids. A view declared
     * with one is not returned by a lookup with the other.
     */
    public static final int follow_btn = 0x7f0a07ce;
    public static final int follow_button = 0x7f0a07cf;
    public static final int follow_count = 0x7f0a07d0;
    public static final int follow_icon = 0x7f0a07d1;
    public static final int follow_text = 0x7f0a07d2;
    public static final int font = 0x7f0a07d3;
    public static final int font_bar_bg = 0x7f0a07d4;
    public static final int font_bar_large = 0x7f0a07d5;
    public static final int font_bar_medium = 0x7f0a07d6;
    public static final int font_bar_progress = 0x7f0a07d7;
    public static final int font_bar_shadow = 0x7f0a07d8;
    public static final int font_bar_small = 0x7f0a07d9;
    /**
     * font_size_1 to font_size_3 are consecutive (0x07da, 0x07db, 0x07dc). Arithmetic such as
     * font_size_1 + n reaches size n + 1 only while no new name sorts between them. Naming the
     * constant directly does not depend on that.
     */
    public static final int font_size_1 = 0x7f0a07da;
    public static final int font_size_2 = 0x7f0a07db;
    public static final int font_size_3 = 0x7f0a07dc;
    public static final int footBar = 0x7f0a07dd;
    public static final int foot_icon = 0x7f0a07de;
    public static final int forbidden = 0x7f0a07df;
    public static final int forecast = 0x7f0a07e0;
    public static final int forecast_arrow = 0x7f0a07e1;
    public static final int forecast_bar_bg = 0x7f0a07e2;
    public static final int forecast_bg = 0x7f0a07e3;
    public static final int forecast_change = 0x7f0a07e4;
    public static final int forecast_circle_score = 0x7f0a07e5;
    public static final int forecast_container = 0x7f0a07e6;
    public static final int forecast_delta = 0x7f0a07e7;
    public static final int forecast_delta_icon = 0x7f0a07e8;
    public static final int forecast_delta_text = 0x7f0a07e9;
    public static final int forecast_group = 0x7f0a07ea;
    public static final int forecast_label = 0x7f0a07eb;
    public static final int forecast_list = 0x7f0a07ec;
    public static final int forecast_name = 0x7f0a07ed;
    public static final int forecast_part = 0x7f0a07ee;
    public static final int forecast_part_divider = 0x7f0a07ef;
    public static final int forecast_part_stub = 0x7f0a07f0;
    public static final int forecast_point = 0x7f0a07f1;
    public static final int forecast_point_text = 0x7f0a07f2;
    public static final int forecast_rectangle = 0x7f0a07f3;
    public static final int forecast_score = 0x7f0a07f4;
    public static final int forecast_score_bar = 0x7f0a07f5;
    public static final int forecast_score_explanation = 0x7f0a07f6;
    public static final int forecast_score_title = 0x7f0a07f7;
    public static final int forecast_text = 0x7f0a07f8;
    public static final int forecast_unit = 0x7f0a07f9;
    public static final int forenoon_time = 0x7f0a07fa;
    public static final int forenoon_time_container = 0x7f0a07fb;
    public static final int forenoon_title = 0x7f0a07fc;
    public static final int forever = 0x7f0a07fd;
    public static final int formula_ubb = 0x7f0a07fe;
    public static final int forward = 0x7f0a07ff;
    public static final int forward_article_content_view = 0x7f0a0800;
    public static final int forward_article_view = 0x7f0a0801;
    public static final int forward_count_view = 0x7f0a0802;
    public static final int forward_item = 0x7f0a0803;
    public static final int forward_post_container = 0x7f0a0804;
    public static final int forward_post_view = 0x7f0a0805;
    public static final int forward_second_article_view = 0x7f0a0806;
    public static final int four_stars_progress_bar = 0x7f0a0807;
    public static final int fragment_container = 0x7f0a0808;
    /**
     * A View.setTag(int, Object) key must be an application resource id. The framework throws
     * IllegalArgumentException when the key's top byte is below 2. The 0x7f top byte meets that
     * rule, which a plain small int such as 1 would not.
     */
    public static final int fragment_container_view_tag = 0x7f0a0809;
    public static final int fragment_pager = 0x7f0a080a;
    public static final int frameContent = 0x7f0a080b;
    public static final int free_gift_desc = 0x7f0a080c;
    public static final int free_gift_list = 0x7f0a080d;
    public static final int free_gift_name = 0x7f0a080e;
    public static final int free_gift_numbers = 0x7f0a080f;
    public static final int free_view = 0x7f0a0810;
    public static final int frequency_progress = 0x7f0a0811;
    public static final int friend_list = 0x7f0a0812;
    public static final int from = 0x7f0a0813;
    public static final int frost = 0x7f0a0814;
    public static final int full_capacity = 0x7f0a0815;
    public static final int full_player = 0x7f0a0816;
    public static final int full_score = 0x7f0a0817;
    public static final int full_screen = 0x7f0a0818;
    public static final int full_screen_view = 0x7f0a0819;
    public static final int fun = 0x7f0a081a;
    public static final int func_bar_download = 0x7f0a081b;
    public static final int func_bar_group = 0x7f0a081c;
    public static final int func_bar_group_divider = 0x7f0a081d;
    public static final int func_bar_pc_code = 0x7f0a081e;
    public static final int func_container = 0x7f0a081f;
    public static final int func_fragment_stub = 0x7f0a0820;
    public static final int functionPanel = 0x7f0a0821;
    public static final int fund_qa_view = 0x7f0a0822;
    public static final int get_free = 0x7f0a0823;
    public static final int get_member_tip = 0x7f0a0824;
    public static final int get_now = 0x7f0a0825;
    public static final int ghost_view = 0x7f0a0826;
    public static final int ghost_view_holder = 0x7f0a0827;
    public static final int gift_box = 0x7f0a0828;
    public static final int gl_texture_view = 0x7f0a0829;
    /**
     * The same setTag key rule applies here. Its value 0x7f0a082a is unique within this class, so
     * it cannot collide with any other id listed here used as a tag key on the same view.
     */
    public static final int glide_custom_view_target_tag = 0x7f0a082a;
    public static final int go_all_task = 0x7f0a082b;
    public static final int go_auth = 0x7f0a082c;
    public static final int go_calendar = 0x7f0a082d;
    public static final int go_detail = 0x7f0a082e;
    public static final int go_exercise = 0x7f0a082f;
    public static final int go_exercise_txt = 0x7f0a0830;
    public static final int go_finish = 0x7f0a0831;
    public static final int go_finish_container = 0x7f0a0832;
    public static final int go_lecture = 0x7f0a0833;
    public static final int go_live = 0x7f0a0834;
    public static final int go_more = 0x7f0a0835;
    public static final int go_my_awards = 0x7f0a0836;
    public static final int go_punch = 0x7f0a0837;
    public static final int go_punch_clock = 0x7f0a0838;
    public static final int go_see = 0x7f0a0839;
    public static final int go_sub_level = 0x7f0a083a;
    public static final int go_test = 0x7f0a083b;
    public static final int gone = 0x7f0a083c;
    public static final int good_word = 0x7f0a083d;
    public static final int goods = 0x7f0a083e;
    public static final int got_bonus = 0x7f0a083f;
    public static final int got_prize = 0x7f0a0840;
    public static final int got_prize_group = 0x7f0a0841;
    public static final int got_prize_state = 0x7f0a0842;
    public static final int grab_button = 0x7f0a0843;
    public static final int grab_failed_face = 0x7f0a0844;
    public static final int grab_failed_face_helper = 0x7f0a0845;
    public static final int gradient_bg = 0x7f0a0846;
    public static final int graduate_and_task_result = 0x7f0a0847;
    public static final int graduate_content = 0x7f0a0848;
    public static final int graduate_report_bg = 0x7f0a0849;
    public static final int graduate_report_btn = 0x7f0a084a;
    public static final int graduate_result = 0x7f0a084b;
    public static final int graduate_result_note = 0x7f0a084c;
    public static final int graduate_reward = 0x7f0a084d;
    public static final int graduate_score = 0x7f0a084e;
    public static final int graduate_score_result = 0x7f0a084f;
    public static final int graduate_score_reward = 0x7f0a0850;
    public static final int graduate_task_count = 0x7f0a0851;
    public static final int graduate_task_reward = 0x7f0a0852;
    public static final int graduated_hint = 0x7f0a0853;
    public static final int grant = 0x7f0a0854;
    public static final int grant_status = 0x7f0a0855;
    public static final int graph = 0x7f0a0856;
    public static final int graph_wrap = 0x7f0a0857;
    public static final int gray_banana = 0x7f0a0858;
    public static final int gray_bg = 0x7f0a0859;
    public static final int group = 0x7f0a085a;
    public static final int groupBirthday = 0x7f0a085b;
    public static final int groupFeedback = 0x7f0a085c;
    public static final int groupFile = 0x7f0a085d;
    public static final int groupIntro = 0x7f0a085e;
    public static final int groupLeave = 0x7f0a085f;
    public static final int groupMessageFilter = 0x7f0a0860;
    /**
     * groupName (0x7f0a0861) and group_name (0x7f0a0875) are distinct ids 20 entries apart. Every
     * camelCase group name sorts before group_bottom because its capital letter precedes '_'.
     */
    public static final int groupName = 0x7f0a0861;
    public static final int groupNotice = 0x7f0a0862;
    public static final int groupTag = 0x7f0a0863;
    public static final int group_bottom = 0x7f0a0864;
    public static final int group_content = 0x7f0a0865;
    public static final int group_content_bg = 0x7f0a0866;
    public static final int group_divider = 0x7f0a0867;
    public static final int group_header = 0x7f0a0868;
    public static final int group_header_name = 0x7f0a0869;
    public static final int group_help_icon = 0x7f0a086a;
    public static final int group_hint = 0x7f0a086b;
    public static final int group_icon = 0x7f0a086c;
    public static final int group_im = 0x7f0a086d;
    public static final int group_im_notify = 0x7f0a086e;
    public static final int group_info_list = 0x7f0a086f;
    public static final int group_level_2 = 0x7f0a0870;
    public static final int group_list = 0x7f0a0871;
    public static final int group_mem_title = 0x7f0a0872;
    public static final int group_mic_teacher = 0x7f0a0873;
    public static final int group_more = 0x7f0a0874;
    public static final int group_name = 0x7f0a0875;
    public static final int group_rank_container = 0x7f0a0876;
    public static final int group_rank_entry = 0x7f0a0877;
    public static final int group_recommend_desc = 0x7f0a0878;
    public static final int group_title = 0x7f0a0879;
    public static final int group_title_icon = 0x7f0a087a;
    public static final int group_video_teacher = 0x7f0a087b;
    public static final int group_view = 0x7f0a087c;
    public static final int group_views = 0x7f0a087d;
    public static final int grouping = 0x7f0a087e;
    public static final int groupon_btn = 0x7f0a087f;
    public static final int groups = 0x7f0a0880;
    public static final int guide_animation = 0x7f0a0881;
    public static final int guide_bottom_mask = 0x7f0a0882;
    public static final int guide_brightness = 0x7f0a0883;
    public static final int guide_close_view = 0x7f0a0884;
    public static final int guide_confirm_view = 0x7f0a0885;
    public static final int guide_container = 0x7f0a0886;
    public static final int guide_content_view = 0x7f0a0887;
    public static final int guide_do_not_remind_view = 0x7f0a0888;
    public static final int guide_icon = 0x7f0a0889;
    public static final int guide_known = 0x7f0a088a;
    public static final int guide_next = 0x7f0a088b;
    public static final int guide_play = 0x7f0a088c;
    public static final int guide_progress = 0x7f0a088d;
    public static final int guide_title_text = 0x7f0a088e;
    public static final int guide_title_view = 0x7f0a088f;
    public static final int guide_view = 0x7f0a0890;
    public static final int guide_volume = 0x7f0a0891;
    public static final int guidebox = 0x7f0a0892;
    public static final int guideline = 0x7f0a0893;
    public static final int guides = 0x7f0a0894;
    public static final int guides_arrow = 0x7f0a0895;
    public static final int guides_background = 0x7f0a0896;
    public static final int guides_dots_indicator = 0x7f0a0897;
    public static final int guides_viewpager = 0x7f0a0898;
    public static final int guy_avatar = 0x7f0a0899;
    public static final int guy_name = 0x7f0a089a;
    public static final int h1 = 0x7f0a089b;
    public static final int h2 = 0x7f0a089c;
    public static final int h3 = 0x7f0a089d;
    public static final int hash_divider = 0x7f0a089e;
    public static final int head = 0x7f0a089f;
    public static final int head_anchor = 0x7f0a08a0;
    public static final int head_bg = 0x7f0a08a1;
    public static final int head_icon = 0x7f0a08a2;
    public static final int header = 0x7f0a08a3;
    public static final int header_area = 0x7f0a08a4;
    public static final int header_barrier = 0x7f0a08a5;
    public static final int header_bg = 0x7f0a08a6;
    public static final int header_lecture_teacher = 0x7f0a08a7;
    public static final int header_margin_view = 0x7f0a08a8;
    public static final int header_summary = 0x7f0a08a9;
    public static final int header_summary_anchor = 0x7f0a08aa;
    public static final int header_text = 0x7f0a08ab;
    public static final int header_tip = 0x7f0a08ac;
    public static final int header_tip_view = 0x7f0a08ad;
    public static final int header_title = 0x7f0a08ae;
    public static final int header_video_bg = 0x7f0a08af;
    public static final int header_video_play_icon = 0x7f0a08b0;
    public static final int header_vip = 0x7f0a08b1;
    public static final int header_wrapper = 0x7f0a08b2;
    public static final int headmaster_icon = 0x7f0a08b3;
    public static final int heat_num = 0x7f0a08b4;
    public static final int height = 0x7f0a08b5;
    public static final int hell = 0x7f0a08b6;
    public static final int hell_counter = 0x7f0a08b7;
    public static final int hell_door = 0x7f0a08b8;
    public static final int hell_door_content = 0x7f0a08b9;
    public static final int hell_enable = 0x7f0a08ba;
    public static final int hell_enable_content = 0x7f0a08bb;
    public static final int hell_fire = 0x7f0a08bc;
    public static final int hell_icon = 0x7f0a08bd;
    public static final int hello = 0x7f0a08be;
    public static final int help_entry = 0x7f0a08bf;
    public static final int help_faq = 0x7f0a08c0;
    public static final int help_kefu = 0x7f0a08c1;
    public static final int hi = 0x7f0a08c2;
    public static final int hi_text = 0x7f0a08c3;
    public static final int hide_hint = 0x7f0a08c4;
    public static final int hide_lecture_icon = 0x7f0a08c5;
    public static final int hideable = 0x7f0a08c6;
    public static final int highlight = 0x7f0a08c7;
    public static final int hint = 0x7f0a08c8;
    public static final int hint_arrow = 0x7f0a08c9;
    public static final int hint_group = 0x7f0a08ca;
    public static final int hint_icon = 0x7f0a08cb;
    public static final int hint_text = 0x7f0a08cc;
    public static final int hint_tip = 0x7f0a08cd;
    public static final int hint_tip_text = 0x7f0a08ce;
    public static final int histogram_list = 0x7f0a08cf;
    public static final int history = 0x7f0a08d0;
    public static final int history_container = 0x7f0a08d1;
    public static final int history_graph = 0x7f0a08d2;
    public static final int history_icon = 0x7f0a08d3;
    public static final int history_item_container = 0x7f0a08d4;
    public static final int history_label_bg = 0x7f0a08d5;
    public static final int history_label_expand_icon = 0x7f0a08d6;
    public static final int history_label_left = 0x7f0a08d7;
    public static final int history_label_right = 0x7f0a08d8;
    public static final int history_label_text = 0x7f0a08d9;
    public static final int history_list = 0x7f0a08da;
    public static final int history_tv = 0x7f0a08db;
    public static final int hms_message_text = 0x7f0a08dc;
    public static final int hms_progress_bar = 0x7f0a08dd;
    public static final int hms_progress_text = 0x7f0a08de;
    public static final int home = 0x7f0a08df;
    public static final int homeAsUp = 0x7f0a08e0;
    public static final int homeBannerContainer = 0x7f0a08e1;
    public static final int homeCardContainer = 0x7f0a08e2;
    public static final int homeContent = 0x7f0a08e3;
    public static final int home_banner = 0x7f0a08e4;
    public static final int home_calendar = 0x7f0a08e5;
    public static final int home_capacity_progress = 0x7f0a08e6;
    public static final int home_card_course = 0x7f0a08e7;
    public static final int home_card_course_select = 0x7f0a08e8;
    public static final int home_card_course_title = 0x7f0a08e9;
    /**
     * home_card_menu_0 to home_card_menu_3 are consecutive, 0x08ea through 0x08ed. Index
     * arithmetic from home_card_menu_0 works only while nothing sorts between them.
     * home_card_menu_indicator follows directly at 0x08ee, so n = 4 lands on the indicator, not on
     * a fifth menu.
     */
    public static final int home_card_menu_0 = 0x7f0a08ea;
    public static final int home_card_menu_1 = 0x7f0a08eb;
    public static final int home_card_menu_2 = 0x7f0a08ec;
    public static final int home_card_menu_3 = 0x7f0a08ed;
    public static final int home_card_menu_indicator = 0x7f0a08ee;
    public static final int home_card_menu_view_pager = 0x7f0a08ef;
    public static final int home_container = 0x7f0a08f0;
    public static final int home_continue_practise = 0x7f0a08f1;
    public static final int home_course_item = 0x7f0a08f2;
    public static final int home_exercise_setting = 0x7f0a08f3;
    public static final int home_faq = 0x7f0a08f4;
    public static final int home_header = 0x7f0a08f5;
    public static final int home_keypoint_arrow = 0x7f0a08f6;
    public static final int home_keypoint_icon = 0x7f0a08f7;
    public static final int home_keypoint_text_desc = 0x7f0a08f8;
    public static final int home_keypoint_title = 0x7f0a08f9;
    public static final int home_list = 0x7f0a08fa;
    public static final int home_logo = 0x7f0a08fb;
    public static final int home_menu_content = 0x7f0a08fc;
    /**
     * Each home_menu_flag_n is followed by its own _anchor entry, so the flags step by two: flag_0
     * = 0x08fd, flag_1 = 0x08ff, flag_2 = 0x0901, flag_3 = 0x0903. home_menu_flag_0 + n points at
     * an anchor for odd n. Even the + 2n pattern holds only while every flag keeps exactly one
     * anchor next to it.
     */
    public static final int home_menu_flag_0 = 0x7f0a08fd;
    /**
     * The anchor sorts after its flag because "home_menu_flag_0" is a prefix of
     * "home_menu_flag_0_anchor", and the shorter string comes first.
     */
    public static final int home_menu_flag_0_anchor = 0x7f0a08fe;
    public static final int home_menu_flag_1 = 0x7f0a08ff;
    public static final int home_menu_flag_1_anchor = 0x7f0a0900;
    public static final int home_menu_flag_2 = 0x7f0a0901;
    public static final int home_menu_flag_2_anchor = 0x7f0a0902;
    public static final int home_menu_flag_3 = 0x7f0a0903;
    public static final int home_menu_flag_3_anchor = 0x7f0a0904;
    public static final int home_menu_icon = 0x7f0a0905;
    public static final int home_menu_indicator = 0x7f0a0906;
    public static final int home_menu_name = 0x7f0a0907;
    public static final int home_menu_notify = 0x7f0a0908;
    public static final int home_menu_text = 0x7f0a0909;
    /**
     * home_menu_vip_flag_0 to _3 are consecutive, 0x090a through 0x090d, unlike the plain flags
     * above which interleave with anchors. They begin right after home_menu_text at 0x0909.
     */
    public static final int home_menu_vip_flag_0 = 0x7f0a090a;
    public static final int home_menu_vip_flag_1 = 0x7f0a090b;
    public static final int home_menu_vip_flag_2 = 0x7f0a090c;
    public static final int home_menu_vip_flag_3 = 0x7f0a090d;
    public static final int home_pull_refresh_progress = 0x7f0a090e;
    public static final int home_pull_refresh_tip = 0x7f0a090f;
    public static final int home_scroll_view = 0x7f0a0910;
    public static final int home_stick_container = 0x7f0a0911;
    public static final int home_sub_pos = 0x7f0a0912;
    public static final int home_suggest = 0x7f0a0913;
    public static final int home_tab_layout = 0x7f0a0914;
    public static final int home_tab_layout_container = 0x7f0a0915;
    public static final int home_tab_layout_funcs = 0x7f0a0916;
    public static final int home_tab_layout_more = 0x7f0a0917;
    public static final int home_tab_layout_search = 0x7f0a0918;
    public static final int home_text_answer_count = 0x7f0a0919;
    public static final int home_video = 0x7f0a091a;
    public static final int home_view_pager = 0x7f0a091b;
    public static final int homework_info = 0x7f0a091c;
    public static final int homework_label = 0x7f0a091d;
    public static final int homework_name = 0x7f0a091e;
    public static final int homework_score_container = 0x7f0a091f;
    public static final int honorRequest = 0x7f0a0920;
    public static final int horizontal = 0x7f0a0921;
    public static final int horizontal_bar_chart_view = 0x7f0a0922;
    /**
     * horizontal_divide_barrier1 (0x0923) precedes horizontal_divide_line1 (0x0924) because 'b'
     * sorts before 'l'. Their values follow from the names alone, with no regard to which view is
     * drawn first.
     */
    public static final int horizontal_divide_barrier1 = 0x7f0a0923;
    public static final int horizontal_divide_line1 = 0x7f0a0924;
    public static final int horizontal_only = 0x7f0a0925;
    public static final int hotTopic = 0x7f0a0926;
    public static final int hotTopicLabel = 0x7f0a0927;
    public static final int hot_search_banner = 0x7f0a0928;
    public static final int hot_search_container = 0x7f0a0929;
    public static final int hot_search_flow_layout = 0x7f0a092a;
    public static final int hot_search_title = 0x7f0a092b;
    /**
     * hour_one_place (0x092c) and hour_ten_place (0x092e) are not adjacent, because hour_picker
     * sorts between them. Deriving one from the other by adding one yields hour_picker instead.
     */
    public static final int hour_one_place = 0x7f0a092c;
    public static final int hour_picker = 0x7f0a092d;
    public static final int hour_ten_place = 0x7f0a092e;
    public static final int how = 0x7f0a092f;
    public static final int huabei_container = 0x7f0a0930;
    public static final int huabei_fee = 0x7f0a0931;
    public static final int i_forget = 0x7f0a0932;
    /**
     * Short shared names such as icon, header, group and hint are single ids that any number of
     * layouts may use. findViewById searches only below the view it is called on and returns the
     * first match in traversal order. When two views in one hierarchy carry the same id, the
     * second is unreachable through that call. Their saved view state, which is keyed by id, also
     * collides, and the later one written overwrites the earlier.
     */
    public static final int icon = 0x7f0a0933;
    /**
     * iconCover sorts before any icon_ name because 'C' precedes '_'. It is the last value in this
     * span, at index 0x0934 = 2356.
     */
    public static final int iconCover = 0x7f0a0934;
}
