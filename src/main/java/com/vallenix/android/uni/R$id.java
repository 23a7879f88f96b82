/*
 * Gives each view identifier name a fixed int, so code can refer to a view by name instead of by a
 * raw number. The class holds only public static final int fields set from hexadecimal literals,
 * with no methods, no mutable state and no required call order. Every value here starts with
 * 0x7f0a, and the values strictly increase from the first declaration to the last, so no two names
 * share a number. Within each unbroken run, neighbouring names differ by exactly one, in the order
 * the names sort by character code. Because each field is a constant variable, javac copies its
 * value into every class that reads it, so a changed number reaches those classes only after they
 * are recompiled.
 */
package com.vallenix.android.uni;

// View resource identifier constants.
public final class R$id {
    /**
     * favorite_icon holds the lowest value in the class, 0x7f0a0758, which is 2131363672 in
     * decimal. Its high bit is clear, so it and every larger value here stay positive as a Java
     * int. Since all values are distinct constant expressions, any of them can appear together as
     * case labels in one switch without a duplicate-label error.
     */
    public static final int favorite_icon = 0x7f0a0758;
    public static final int favorite_text = 0x7f0a0759;
    /**
     * fb_audio_progress, fb_audio_time_curr and fb_audio_time_total take 0x7f0a075a, 0x7f0a075b
     * and 0x7f0a075c. The shared prefix keeps them adjacent only because numbering follows name
     * order, not because of any grouping in the class.
     */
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
     * fill comes first at 0x7f0a0766, then fillCenter, fillEnd, fillRipple and fillStart at
     * 0x7f0a0767 to 0x7f0a076a, and only then fill_horizontal at 0x7f0a076b. Uppercase letters
     * (0x41 to 0x5a) sort below the underscore (0x5f), so a camel-case name on a stem always lands
     * ahead of the snake-case names on the same stem.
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
    /**
     * The filter names run from filter at 0x7f0a0770 to filter_welcome_tip at 0x7f0a0780,
     * seventeen consecutive values. filter_item_list (0x7f0a0774) comes just before
     * filter_item_list_divider (0x7f0a0775) because a name that is a prefix of another sorts
     * first.
     */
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
    /**
     * final_discount through final_title_container take sixteen consecutive values, 0x7f0a0781 to
     * 0x7f0a0790. final_discount_container and final_discount_unfold_icon sit directly after
     * final_discount, at +1 and +2, because they extend its name.
     */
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
    /**
     * finish sorts before every finish_ name, and all of them sort before finished, because the
     * underscore (0x5f) is lower than 'e' (0x65). So finish_times is 0x7f0a07a6 and finished
     * follows at 0x7f0a07a7, even though finished is the shorter name.
     */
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
     * firstCenterLine and firstImage (0x7f0a07a9, 0x7f0a07aa) precede first_avatar (0x7f0a07ab)
     * because 'C' and 'I' sort below '_'. The camel-case and snake-case first names are therefore
     * not kept apart as two blocks.
     */
    public static final int firstCenterLine = 0x7f0a07a9;
    public static final int firstImage = 0x7f0a07aa;
    public static final int first_avatar = 0x7f0a07ab;
    public static final int first_day_of_month = 0x7f0a07ac;
    public static final int first_score = 0x7f0a07ad;
    public static final int first_user = 0x7f0a07ae;
    /**
     * fit is 0x7f0a07af, and fitCenter, fitEnd, fitStart, fitToContents and fitXY follow at
     * 0x7f0a07b0 to 0x7f0a07b4. fitStart comes before fitToContents and fitXY because 'S' < 'T' <
     * 'X'.
     */
    public static final int fit = 0x7f0a07af;
    public static final int fitCenter = 0x7f0a07b0;
    public static final int fitEnd = 0x7f0a07b1;
    public static final int fitStart = 0x7f0a07b2;
    public static final int fitToContents = 0x7f0a07b3;
    public static final int fitXY = 0x7f0a07b4;
    /**
     * five_stars_progress_bar is 0x7f0a07b5, but four_stars_progress_bar is 0x7f0a0807, eighty-two
     * further on, because every fix, fl, fo and forward name sorts between them. Names that read
     * as a series are not numbered next to each other unless they also sort next to each other.
     */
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
    /**
     * floating is 0x7f0a07c0, and its four floating_ names take 0x7f0a07c1 to 0x7f0a07c4.
     * floating_advert_close, floating_advert_container and floating_advert_image keep alphabetical
     * order among themselves: close, container, image.
     */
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
    /**
     * followLabel (0x7f0a07cd) sorts before follow_btn because 'L' < '_'. follow_btn (0x7f0a07ce)
     * and follow_button (0x7f0a07cf) are separate ids one apart, so a view found with one is not
     * found with the other.
     */
    public static final int followLabel = 0x7f0a07cd;
    public static final int follow_btn = 0x7f0a07ce;
    public static final int follow_button = 0x7f0a07cf;
    public static final int follow_count = 0x7f0a07d0;
    public static final int follow_icon = 0x7f0a07d1;
    public static final int follow_text = 0x7f0a07d2;
    /**
     * font_size_1, font_size_2 and font_size_3 are 0x7f0a07da, 0x7f0a07db and 0x7f0a07dc, so here
     * font_size_1 + 2 equals font_size_3. The font_bar_ names before them take 0x7f0a07d4 to
     * 0x7f0a07d9, in the order bg, large, medium, progress, shadow, small.
     */
    public static final int font = 0x7f0a07d3;
    public static final int font_bar_bg = 0x7f0a07d4;
    public static final int font_bar_large = 0x7f0a07d5;
    public static final int font_bar_medium = 0x7f0a07d6;
    public static final int font_bar_progress = 0x7f0a07d7;
    public static final int font_bar_shadow = 0x7f0a07d8;
    public static final int font_bar_small = 0x7f0a07d9;
    public static final int font_size_1 = 0x7f0a07da;
    public static final int font_size_2 = 0x7f0a07db;
    public static final int font_size_3 = 0x7f0a07dc;
    /**
     * footBar (0x7f0a07dd) comes just before foot_icon (0x7f0a07de) because 'B' sorts below '_'.
     */
    public static final int footBar = 0x7f0a07dd;
    public static final int foot_icon = 0x7f0a07de;
    public static final int forbidden = 0x7f0a07df;
    /**
     * forecast starts a run of twenty-six consecutive values, ending with forecast_unit at
     * 0x7f0a07f9. forecast_delta, forecast_delta_icon and forecast_delta_text take 0x7f0a07e7 to
     * 0x7f0a07e9. forecast_part, forecast_part_divider and forecast_part_stub take 0x7f0a07ee to
     * 0x7f0a07f0.
     */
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
    /**
     * forward is 0x7f0a07ff, and forward_article_content_view follows at 0x7f0a0800. The carry
     * into the next hex digit is plain addition by one, so the run continues with no skipped
     * value.
     */
    public static final int forward = 0x7f0a07ff;
    public static final int forward_article_content_view = 0x7f0a0800;
    public static final int forward_article_view = 0x7f0a0801;
    public static final int forward_count_view = 0x7f0a0802;
    public static final int forward_item = 0x7f0a0803;
    public static final int forward_post_container = 0x7f0a0804;
    public static final int forward_post_view = 0x7f0a0805;
    public static final int forward_second_article_view = 0x7f0a0806;
    /**
     * four_stars_progress_bar lands here, after the forward_ names, because 'u' (0x75) sorts above
     * 'r' (0x72) in the third letter. It ends up far from five_stars_progress_bar at 0x7f0a07b5.
     */
    public static final int four_stars_progress_bar = 0x7f0a0807;
    public static final int fragment_container = 0x7f0a0808;
    public static final int fragment_container_view_tag = 0x7f0a0809;
    public static final int fragment_pager = 0x7f0a080a;
    public static final int frameContent = 0x7f0a080b;
    /**
     * free_gift_desc, free_gift_list, free_gift_name and free_gift_numbers take 0x7f0a080c to
     * 0x7f0a080f. free_view follows at 0x7f0a0810 because 'v' sorts above 'g'.
     */
    public static final int free_gift_desc = 0x7f0a080c;
    public static final int free_gift_list = 0x7f0a080d;
    public static final int free_gift_name = 0x7f0a080e;
    public static final int free_gift_numbers = 0x7f0a080f;
    public static final int free_view = 0x7f0a0810;
    public static final int frequency_progress = 0x7f0a0811;
    public static final int friend_list = 0x7f0a0812;
    public static final int from = 0x7f0a0813;
    public static final int frost = 0x7f0a0814;
    /**
     * full_capacity through full_screen_view take 0x7f0a0815 to 0x7f0a0819. full_screen_view comes
     * right after full_screen because it extends that name.
     */
    public static final int full_capacity = 0x7f0a0815;
    public static final int full_player = 0x7f0a0816;
    public static final int full_score = 0x7f0a0817;
    public static final int full_screen = 0x7f0a0818;
    public static final int full_screen_view = 0x7f0a0819;
    /**
     * fun (0x7f0a081a) sorts before func_bar_download because it is a prefix of it. functionPanel
     * (0x7f0a0821) comes after func_fragment_stub because 'func_' beats 'funct' ('_' < 't'), even
     * though functionPanel is camel case.
     */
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
    /**
     * ghost_view (0x7f0a0826) and ghost_view_holder (0x7f0a0827) are adjacent distinct ids. The
     * longer name extends the shorter, so it follows directly.
     */
    public static final int ghost_view = 0x7f0a0826;
    public static final int ghost_view_holder = 0x7f0a0827;
    public static final int gift_box = 0x7f0a0828;
    public static final int gl_texture_view = 0x7f0a0829;
    public static final int glide_custom_view_target_tag = 0x7f0a082a;
    /**
     * go_all_task through go_test fill seventeen consecutive values, 0x7f0a082b to 0x7f0a083b.
     * gone follows at 0x7f0a083c because 'go_' sorts below 'gon'. go_exercise and go_exercise_txt,
     * go_finish and go_finish_container, and go_punch and go_punch_clock each sit as adjacent
     * pairs.
     */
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
    /**
     * good_word (0x7f0a083d) sorts before goods (0x7f0a083e) because '_' (0x5f) is below 's'
     * (0x73). got_bonus, got_prize, got_prize_group and got_prize_state follow at 0x7f0a083f to
     * 0x7f0a0842.
     */
    public static final int good_word = 0x7f0a083d;
    public static final int goods = 0x7f0a083e;
    public static final int got_bonus = 0x7f0a083f;
    public static final int got_prize = 0x7f0a0840;
    public static final int got_prize_group = 0x7f0a0841;
    public static final int got_prize_state = 0x7f0a0842;
    public static final int grab_button = 0x7f0a0843;
    public static final int grab_failed_face = 0x7f0a0844;
    public static final int grab_failed_face_helper = 0x7f0a0845;
    /**
     * gradient_bg is 0x7f0a0846. The graduate_ names run from 0x7f0a0847 to 0x7f0a0852, and
     * graduated_hint follows at 0x7f0a0853 because 'graduate_' sorts below 'graduated'.
     */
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
    /**
     * group is 0x7f0a085a. The nine camel-case names groupBirthday through groupTag take
     * 0x7f0a085b to 0x7f0a0863, and the snake-case names start at group_bottom, 0x7f0a0864.
     * groupName (0x7f0a0861) and group_name (0x7f0a0875) are different ids twenty apart, so a
     * lookup with one never matches a view tagged with the other.
     */
    public static final int group = 0x7f0a085a;
    public static final int groupBirthday = 0x7f0a085b;
    public static final int groupFeedback = 0x7f0a085c;
    public static final int groupFile = 0x7f0a085d;
    public static final int groupIntro = 0x7f0a085e;
    public static final int groupLeave = 0x7f0a085f;
    public static final int groupMessageFilter = 0x7f0a0860;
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
    /**
     * group_level_2 (0x7f0a0870) sorts after group_info_list and before group_list because 'le' <
     * 'li' ('e' < 'i'), not because of the digit in its name.
     */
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
    /**
     * grouping (0x7f0a087e), groupon_btn (0x7f0a087f) and groups (0x7f0a0880) come after every
     * group_ name because 'i', 'o' and 's' all sort above '_'. group_views at 0x7f0a087d is the
     * last snake-case entry before them.
     */
    public static final int grouping = 0x7f0a087e;
    public static final int groupon_btn = 0x7f0a087f;
    public static final int groups = 0x7f0a0880;
    /**
     * guide_animation through guide_volume take seventeen consecutive values, 0x7f0a0881 to
     * 0x7f0a0891. guidebox (0x7f0a0892) and guideline (0x7f0a0893) follow because '_' sorts below
     * 'b' and 'l'.
     */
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
    /**
     * guides (0x7f0a0894) comes after guideline because 'guides' beats 'guidel'? No: 'l' (0x6c) is
     * below 's' (0x73), so guideline sorts first. Its guides_ names guides_arrow,
     * guides_background, guides_dots_indicator and guides_viewpager follow at 0x7f0a0895 to
     * 0x7f0a0898.
     */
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
    /**
     * head, head_anchor, head_bg and head_icon take 0x7f0a089f to 0x7f0a08a2, and header follows
     * at 0x7f0a08a3 because 'head_' sorts below 'heade'. The sixteen header names run from
     * 0x7f0a08a3 to header_wrapper at 0x7f0a08b2.
     */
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
    /**
     * headmaster_icon (0x7f0a08b3) comes after every header name because 'headm' sorts above
     * 'heade' ('m' > 'e').
     */
    public static final int headmaster_icon = 0x7f0a08b3;
    public static final int heat_num = 0x7f0a08b4;
    public static final int height = 0x7f0a08b5;
    /**
     * hell and its seven hell_ names take 0x7f0a08b6 to 0x7f0a08bd. hello follows at 0x7f0a08be
     * because 'hell_' sorts below 'hello'. hell_door and hell_door_content, and hell_enable and
     * hell_enable_content, sit as adjacent pairs.
     */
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
    /**
     * hide_hint and hide_lecture_icon (0x7f0a08c4, 0x7f0a08c5) come before hideable (0x7f0a08c6)
     * because '_' is below 'a'.
     */
    public static final int hide_hint = 0x7f0a08c4;
    public static final int hide_lecture_icon = 0x7f0a08c5;
    public static final int hideable = 0x7f0a08c6;
    public static final int highlight = 0x7f0a08c7;
    /**
     * hint is 0x7f0a08c8, and hint_arrow through hint_tip_text take 0x7f0a08c9 to 0x7f0a08ce.
     * hint_tip precedes hint_tip_text as a prefix.
     */
    public static final int hint = 0x7f0a08c8;
    public static final int hint_arrow = 0x7f0a08c9;
    public static final int hint_group = 0x7f0a08ca;
    public static final int hint_icon = 0x7f0a08cb;
    public static final int hint_text = 0x7f0a08cc;
    public static final int hint_tip = 0x7f0a08cd;
    public static final int hint_tip_text = 0x7f0a08ce;
    /**
     * histogram_list (0x7f0a08cf) comes before history (0x7f0a08d0) because 'g' < 'r' at the fifth
     * letter. The twelve history names then run up to history_tv at 0x7f0a08db.
     */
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
    /**
     * home is 0x7f0a08df. The camel-case names homeAsUp, homeBannerContainer, homeCardContainer
     * and homeContent take 0x7f0a08e0 to 0x7f0a08e3, and home_banner opens the snake-case block at
     * 0x7f0a08e4. That block runs for fifty-six values, to home_view_pager at 0x7f0a091b.
     */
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
     * home_card_menu_0 through home_card_menu_3 are 0x7f0a08ea to 0x7f0a08ed, so here
     * home_card_menu_0 + n gives home_card_menu_n for n from 0 to 3. home_card_menu_indicator and
     * home_card_menu_view_pager follow at 0x7f0a08ee and 0x7f0a08ef.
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
     * Each home_menu_flag_n is followed directly by its home_menu_flag_n_anchor, so the flags step
     * by two: 0x7f0a08fd, 0x7f0a08ff, 0x7f0a0901 and 0x7f0a0903. An anchor equals its flag + 1,
     * but home_menu_flag_0 + n does not give home_menu_flag_n; for n = 1 it gives
     * home_menu_flag_0_anchor.
     */
    public static final int home_menu_flag_0 = 0x7f0a08fd;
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
     * Unlike the interleaved home_menu_flag_ names, home_menu_vip_flag_0 through
     * home_menu_vip_flag_3 have no siblings between them. They are consecutive, 0x7f0a090a to
     * 0x7f0a090d.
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
    /**
     * home_tab_layout (0x7f0a0914) precedes home_tab_layout_container, home_tab_layout_funcs,
     * home_tab_layout_more and home_tab_layout_search at 0x7f0a0915 to 0x7f0a0918, which follow in
     * alphabetical order of their suffixes.
     */
    public static final int home_tab_layout = 0x7f0a0914;
    public static final int home_tab_layout_container = 0x7f0a0915;
    public static final int home_tab_layout_funcs = 0x7f0a0916;
    public static final int home_tab_layout_more = 0x7f0a0917;
    public static final int home_tab_layout_search = 0x7f0a0918;
    public static final int home_text_answer_count = 0x7f0a0919;
    public static final int home_video = 0x7f0a091a;
    public static final int home_view_pager = 0x7f0a091b;
    /**
     * homework_info (0x7f0a091c) comes after home_view_pager because 'home_' sorts below 'homew'
     * ('_' < 'w'). homework_label, homework_name and homework_score_container follow at 0x7f0a091d
     * to 0x7f0a091f.
     */
    public static final int homework_info = 0x7f0a091c;
    public static final int homework_label = 0x7f0a091d;
    public static final int homework_name = 0x7f0a091e;
    public static final int homework_score_container = 0x7f0a091f;
    public static final int honorRequest = 0x7f0a0920;
    /**
     * horizontal is 0x7f0a0921. horizontal_bar_chart_view, horizontal_divide_barrier1,
     * horizontal_divide_line1 and horizontal_only follow at 0x7f0a0922 to 0x7f0a0925, with
     * barrier1 before line1 because 'b' < 'l'.
     */
    public static final int horizontal = 0x7f0a0921;
    public static final int horizontal_bar_chart_view = 0x7f0a0922;
    public static final int horizontal_divide_barrier1 = 0x7f0a0923;
    public static final int horizontal_divide_line1 = 0x7f0a0924;
    public static final int horizontal_only = 0x7f0a0925;
    /**
     * hotTopic and hotTopicLabel (0x7f0a0926, 0x7f0a0927) precede the hot_search_ names
     * (0x7f0a0928 to 0x7f0a092b) because 'T' sorts below '_'.
     */
    public static final int hotTopic = 0x7f0a0926;
    public static final int hotTopicLabel = 0x7f0a0927;
    public static final int hot_search_banner = 0x7f0a0928;
    public static final int hot_search_container = 0x7f0a0929;
    public static final int hot_search_flow_layout = 0x7f0a092a;
    public static final int hot_search_title = 0x7f0a092b;
    /**
     * hour_one_place (0x7f0a092c), hour_picker (0x7f0a092d) and hour_ten_place (0x7f0a092e) sort
     * by their second word: 'o' < 'p' < 't'.
     */
    public static final int hour_one_place = 0x7f0a092c;
    public static final int hour_picker = 0x7f0a092d;
    public static final int hour_ten_place = 0x7f0a092e;
    public static final int how = 0x7f0a092f;
    public static final int huabei_container = 0x7f0a0930;
    public static final int huabei_fee = 0x7f0a0931;
    /**
     * i_forget (0x7f0a0932) comes before icon (0x7f0a0933) because 'i_' sorts below 'ic' ('_' <
     * 'c'). iconCover follows icon at 0x7f0a0934.
     */
    public static final int i_forget = 0x7f0a0932;
    public static final int icon = 0x7f0a0933;
    public static final int iconCover = 0x7f0a0934;


    
	/**
	 * icon_1 continues directly from iconCover, 0x7f0a0934 to 0x7f0a0935. The layout of these
	 * declarations differs from the ones above, but the values go on rising by one. icon_1, icon_2
	 * and icon_3 are 0x7f0a0935 to 0x7f0a0937, so icon_2 equals icon_1 + 1 here.
	 */
	public static final int icon_1=0x7f0a0935;
	public static final int icon_2=0x7f0a0936;
	public static final int icon_3=0x7f0a0937;
	/**
	 * icon_arrow through icon_view take 0x7f0a0938 to 0x7f0a093d, all after the digit-suffixed
	 * icon_ names because digits (0x30 to 0x39) sort below lowercase letters.
	 */
	public static final int icon_arrow=0x7f0a0938;
	public static final int icon_container=0x7f0a0939;
	public static final int icon_delete=0x7f0a093a;
	public static final int icon_group=0x7f0a093b;
	public static final int icon_question_select=0x7f0a093c;
	public static final int icon_view=0x7f0a093d;
	public static final int id=0x7f0a093e;
	public static final int idText=0x7f0a093f;
	public static final int identity_label_list=0x7f0a0940;
	/**
	 * ifRoom (0x7f0a0941), ignore (0x7f0a0942), ignoreBtn (0x7f0a0943) and ignoreRequest
	 * (0x7f0a0944) sort by character code, with ignore before its camel-case extensions.
	 */
	public static final int ifRoom=0x7f0a0941;
	public static final int ignore=0x7f0a0942;
	public static final int ignoreBtn=0x7f0a0943;
	public static final int ignoreRequest=0x7f0a0944;
	public static final int im=0x7f0a0945;
	/**
	 * im_enter (0x7f0a0946) and im_entry (0x7f0a0947) are separate ids one apart, with 'enter'
	 * before 'entry' because 'e' < 'y'. im_unread_count, im_unread_msg, im_unread_msg_count and
	 * im_unread_num are four distinct values, 0x7f0a094e to 0x7f0a0951.
	 */
	public static final int im_enter=0x7f0a0946;
	public static final int im_entry=0x7f0a0947;
	public static final int im_group=0x7f0a0948;
	public static final int im_helper=0x7f0a0949;
	public static final int im_icon=0x7f0a094a;
	public static final int im_new_msg=0x7f0a094b;
	public static final int im_new_msg_icon=0x7f0a094c;
	public static final int im_new_task=0x7f0a094d;
	public static final int im_unread_count=0x7f0a094e;
	public static final int im_unread_msg=0x7f0a094f;
	public static final int im_unread_msg_count=0x7f0a0950;
	public static final int im_unread_num=0x7f0a0951;
	public static final int im_user_count=0x7f0a0952;
	public static final int im_wrapper=0x7f0a0953;
	/**
	 * image is 0x7f0a0954, and image1 to image3 are 0x7f0a0955 to 0x7f0a0957. imagePreviewTitle
	 * and imageView come next. imageView (0x7f0a0959) and image_view (0x7f0a096c) are different
	 * ids nineteen apart.
	 */
	public static final int image=0x7f0a0954;
	public static final int image1=0x7f0a0955;
	public static final int image2=0x7f0a0956;
	public static final int image3=0x7f0a0957;
	public static final int imagePreviewTitle=0x7f0a0958;
	public static final int imageView=0x7f0a0959;
	public static final int image_arrow=0x7f0a095a;
	public static final int image_avatar=0x7f0a095b;
	public static final int image_award=0x7f0a095c;
	public static final int image_captcha=0x7f0a095d;
	public static final int image_content=0x7f0a095e;
	public static final int image_count=0x7f0a095f;
	public static final int image_cover=0x7f0a0960;
	public static final int image_empty=0x7f0a0961;
	public static final int image_indicator=0x7f0a0962;
	public static final int image_list=0x7f0a0963;
	public static final int image_pager=0x7f0a0964;
	public static final int image_pager_wrapper=0x7f0a0965;
	public static final int image_recycler=0x7f0a0966;
	public static final int image_thumb=0x7f0a0967;
	public static final int image_title=0x7f0a0968;
	public static final int image_toggle=0x7f0a0969;
	public static final int image_ubbselector_arrow_down=0x7f0a096a;
	public static final int image_uploaded=0x7f0a096b;
	public static final int image_view=0x7f0a096c;
	/**
	 * images, images_group and images_recycler (0x7f0a096d to 0x7f0a096f) come after every image_
	 * name because 's' sorts above '_'. images_recycler (0x7f0a096f) is also distinct from
	 * image_recycler (0x7f0a0966).
	 */
	public static final int images=0x7f0a096d;
	public static final int images_group=0x7f0a096e;
	public static final int images_recycler=0x7f0a096f;
	/**
	 * img is 0x7f0a0970, and img1 to img4 are 0x7f0a0971 to 0x7f0a0974, so img + n gives imgn for
	 * n from 1 to 4. img_ubbselector_popup_arrow_above follows at 0x7f0a0975.
	 */
	public static final int img=0x7f0a0970;
	public static final int img1=0x7f0a0971;
	public static final int img2=0x7f0a0972;
	public static final int img3=0x7f0a0973;
	public static final int img4=0x7f0a0974;
	public static final int img_ubbselector_popup_arrow_above=0x7f0a0975;
	public static final int immediateStop=0x7f0a0976;
	public static final int improve_tips=0x7f0a0977;
	public static final int included=0x7f0a0978;
	public static final int incorrect_color=0x7f0a0979;
	/**
	 * incr_countdown, incr_countdown_lock and incr_task_icon take 0x7f0a097a to 0x7f0a097c, after
	 * incorrect_color at 0x7f0a0979, because 'inco' sorts below 'incr'.
	 */
	public static final int incr_countdown=0x7f0a097a;
	public static final int incr_countdown_lock=0x7f0a097b;
	public static final int incr_task_icon=0x7f0a097c;
	/**
	 * index, index_anchor and index_label (0x7f0a097d to 0x7f0a097f) come before indicator
	 * (0x7f0a0980) because 'inde' sorts below 'indi'.
	 */
	public static final int index=0x7f0a097d;
	public static final int index_anchor=0x7f0a097e;
	public static final int index_label=0x7f0a097f;
	public static final int indicator=0x7f0a0980;
	public static final int indicator_view_pager=0x7f0a0981;
	/**
	 * info (0x7f0a0982) precedes inform_reason (0x7f0a0983) as a prefix of it. inform_user_cancel
	 * and inform_user_confirm follow, and information_wrapper (0x7f0a0986) comes last because
	 * 'inform_' sorts below 'informa'.
	 */
	public static final int info=0x7f0a0982;
	public static final int inform_reason=0x7f0a0983;
	public static final int inform_user_cancel=0x7f0a0984;
	public static final int inform_user_confirm=0x7f0a0985;
	public static final int information_wrapper=0x7f0a0986;
	public static final int init_forecast=0x7f0a0987;
	public static final int init_forecast_text=0x7f0a0988;
	public static final int inner_bg=0x7f0a0989;
	public static final int inner_divider=0x7f0a098a;
	/**
	 * input is 0x7f0a098b and inputSearch is 0x7f0a098c. The thirty-nine input_ names then run
	 * from input_account at 0x7f0a098d to input_wrapper at 0x7f0a09b3. input_len (0x7f0a099c) and
	 * input_length (0x7f0a099d) are separate ids one apart.
	 */
	public static final int input=0x7f0a098b;
	public static final int inputSearch=0x7f0a098c;
	public static final int input_account=0x7f0a098d;
	public static final int input_bar=0x7f0a098e;
	public static final int input_bar_send=0x7f0a098f;
	public static final int input_camera=0x7f0a0990;
	public static final int input_close=0x7f0a0991;
	public static final int input_confirm=0x7f0a0992;
	public static final int input_container=0x7f0a0993;
	public static final int input_count=0x7f0a0994;
	public static final int input_divider_input=0x7f0a0995;
	public static final int input_edit=0x7f0a0996;
	public static final int input_edit_bg=0x7f0a0997;
	public static final int input_emoticon=0x7f0a0998;
	public static final int input_group_name=0x7f0a0999;
	public static final int input_image=0x7f0a099a;
	public static final int input_image_captcha=0x7f0a099b;
	public static final int input_len=0x7f0a099c;
	public static final int input_length=0x7f0a099d;
	public static final int input_limit_count=0x7f0a099e;
	public static final int input_mask=0x7f0a099f;
	public static final int input_mobile=0x7f0a09a0;
	public static final int input_new_mobile=0x7f0a09a1;
	public static final int input_nick=0x7f0a09a2;
	/**
	 * input_password (0x7f0a09a3) is followed by input_password_new, input_password_new_confirm
	 * and input_password_old at 0x7f0a09a4 to 0x7f0a09a6. Each longer name follows the name it
	 * extends, and 'new' sorts before 'old'.
	 */
	public static final int input_password=0x7f0a09a3;
	public static final int input_password_new=0x7f0a09a4;
	public static final int input_password_new_confirm=0x7f0a09a5;
	public static final int input_password_old=0x7f0a09a6;
	public static final int input_result=0x7f0a09a7;
	public static final int input_send=0x7f0a09a8;
	public static final int input_sign=0x7f0a09a9;
	public static final int input_sign_container=0x7f0a09aa;
	public static final int input_size=0x7f0a09ab;
	public static final int input_smartpen=0x7f0a09ac;
	/**
	 * input_speech (0x7f0a09ad) and input_speech_input (0x7f0a09ae) are adjacent distinct ids, and
	 * input_status follows at 0x7f0a09af.
	 */
	public static final int input_speech=0x7f0a09ad;
	public static final int input_speech_input=0x7f0a09ae;
	public static final int input_status=0x7f0a09af;
	public static final int input_type_switch=0x7f0a09b0;
	public static final int input_verify_code=0x7f0a09b1;
	public static final int input_view=0x7f0a09b2;
	public static final int input_wrapper=0x7f0a09b3;
	/**
	 * instalment_item_price and instalment_item_service_charge (0x7f0a09b4, 0x7f0a09b5) precede
	 * the instruction_ names, which precede the instructor_ names ('insta' < 'instr', and
	 * 'instructi' < 'instructo'). The instructor_ names take 0x7f0a09b8 to 0x7f0a09bc.
	 */
	public static final int instalment_item_price=0x7f0a09b4;
	public static final int instalment_item_service_charge=0x7f0a09b5;
	public static final int instruction_item_container=0x7f0a09b6;
	public static final int instruction_title_container=0x7f0a09b7;
	public static final int instructor_assist_icon=0x7f0a09b8;
	public static final int instructor_icon=0x7f0a09b9;
	public static final int instructor_news=0x7f0a09ba;
	public static final int instructor_part=0x7f0a09bb;
	public static final int instructor_profile=0x7f0a09bc;
	/**
	 * integral, interest_count and intervals_item (0x7f0a09bd to 0x7f0a09bf) sort by their fourth
	 * and fifth letters. intro_text (0x7f0a09c0) comes before the introduction_ names because
	 * 'intro_' beats 'introd' ('_' < 'd').
	 */
	public static final int integral=0x7f0a09bd;
	public static final int interest_count=0x7f0a09be;
	public static final int intervals_item=0x7f0a09bf;
	public static final int intro_text=0x7f0a09c0;
	public static final int introduction_container=0x7f0a09c1;
	public static final int introduction_content=0x7f0a09c2;
	public static final int introduction_text=0x7f0a09c3;
	public static final int introduction_video=0x7f0a09c4;
	/**
	 * invalid_position_tips (0x7f0a09c5) precedes invalid_tips (0x7f0a09c6), and invisible and
	 * inward follow at 0x7f0a09c7 and 0x7f0a09c8.
	 */
	public static final int invalid_position_tips=0x7f0a09c5;
	public static final int invalid_tips=0x7f0a09c6;
	public static final int invisible=0x7f0a09c7;
	public static final int inward=0x7f0a09c8;
	public static final int is_select=0x7f0a09c9;
	public static final int issued_time_view=0x7f0a09ca;
	public static final int italic=0x7f0a09cb;
	/**
	 * item is 0x7f0a09cc, and item1 to item3 are 0x7f0a09cd to 0x7f0a09cf. item_title is
	 * 0x7f0a09da, and item_title1 to item_title3 are 0x7f0a09db to 0x7f0a09dd, with
	 * item_title_group after them at 0x7f0a09de because digits sort below '_'.
	 */
	public static final int item=0x7f0a09cc;
	public static final int item1=0x7f0a09cd;
	public static final int item2=0x7f0a09ce;
	public static final int item3=0x7f0a09cf;
	public static final int item_container=0x7f0a09d0;
	public static final int item_flow=0x7f0a09d1;
	public static final int item_icon=0x7f0a09d2;
	public static final int item_list=0x7f0a09d3;
	public static final int item_rating_bar=0x7f0a09d4;
	public static final int item_root=0x7f0a09d5;
	public static final int item_scan_qrcode=0x7f0a09d6;
	public static final int item_star_desc=0x7f0a09d7;
	public static final int item_subtitle=0x7f0a09d8;
	public static final int item_text=0x7f0a09d9;
	public static final int item_title=0x7f0a09da;
	public static final int item_title1=0x7f0a09db;
	public static final int item_title2=0x7f0a09dc;
	public static final int item_title3=0x7f0a09dd;
	public static final int item_title_group=0x7f0a09de;
	public static final int item_top=0x7f0a09df;
	public static final int item_touch_helper_previous_elevation=0x7f0a09e0;
	public static final int item_value=0x7f0a09e1;
	public static final int item_view_lecture_detail=0x7f0a09e2;
	/**
	 * items (0x7f0a09e3) comes after every item_ name, the last of which is
	 * item_view_lecture_detail at 0x7f0a09e2.
	 */
	public static final int items=0x7f0a09e3;
	public static final int iv=0x7f0a09e4;
	public static final int iv1=0x7f0a09e5;
	public static final int iv2=0x7f0a09e6;
	public static final int ivPause=0x7f0a09e7;
	/**
	 * ivPause (0x7f0a09e7) precedes iv_avatar (0x7f0a09e8) because 'P' sorts below '_'. The iv_
	 * names then run to iv_wave at 0x7f0a09fc.
	 */
	public static final int iv_avatar=0x7f0a09e8;
	public static final int iv_close=0x7f0a09e9;
	public static final int iv_crop=0x7f0a09ea;
	/**
	 * iv_delete_img1 and iv_delete_img2 are 0x7f0a09eb and 0x7f0a09ec. iv_upload1 and iv_upload2,
	 * further on, are 0x7f0a09fa and 0x7f0a09fb. Each pair is consecutive, but the two pairs are
	 * not linked by any fixed offset other than the one their names produce.
	 */
	public static final int iv_delete_img1=0x7f0a09eb;
	public static final int iv_delete_img2=0x7f0a09ec;
	public static final int iv_exercise_task_bg=0x7f0a09ed;
	public static final int iv_im_new_msg=0x7f0a09ee;
	public static final int iv_no_task=0x7f0a09ef;
	public static final int iv_pic=0x7f0a09f0;
	public static final int iv_pic_search=0x7f0a09f1;
	public static final int iv_question_pic=0x7f0a09f2;
	public static final int iv_report_avatar=0x7f0a09f3;
	public static final int iv_report_bg=0x7f0a09f4;
	public static final int iv_rotate=0x7f0a09f5;
	public static final int iv_select=0x7f0a09f6;
	public static final int iv_task_bg=0x7f0a09f7;
	public static final int iv_task_exercise_avatar=0x7f0a09f8;
	public static final int iv_task_video_avatar=0x7f0a09f9;
	public static final int iv_upload1=0x7f0a09fa;
	public static final int iv_upload2=0x7f0a09fb;
	public static final int iv_wave=0x7f0a09fc;
	/**
	 * jam_count_down_view through jam_score_tip take 0x7f0a09fd to 0x7f0a0a07, crossing from
	 * 0x7f0a09ff to 0x7f0a0a00 with no skipped value. jam_note through jam_note_title_ic take
	 * 0x7f0a0a02 to 0x7f0a0a06.
	 */
	public static final int jam_count_down_view=0x7f0a09fd;
	public static final int jam_detail_time=0x7f0a09fe;
	public static final int jam_detail_title=0x7f0a09ff;
	public static final int jam_enter_exam=0x7f0a0a00;
	public static final int jam_none_tip=0x7f0a0a01;
	public static final int jam_note=0x7f0a0a02;
	public static final int jam_note_bg=0x7f0a0a03;
	public static final int jam_note_dialog=0x7f0a0a04;
	public static final int jam_note_title=0x7f0a0a05;
	public static final int jam_note_title_ic=0x7f0a0a06;
	public static final int jam_score_tip=0x7f0a0a07;
	public static final int join_status_view=0x7f0a0a08;
	public static final int join_trial_camp=0x7f0a0a09;
	/**
	 * The jpb_ names run from jpb_challenge_header_bg at 0x7f0a0a0a to
	 * jpb_task_challenge_rule_wrapper at 0x7f0a0a20, twenty-three consecutive values grouped by
	 * their next word: challenge, daily, extra, intro, loading, task.
	 */
	public static final int jpb_challenge_header_bg=0x7f0a0a0a;
	public static final int jpb_challenge_name=0x7f0a0a0b;
	public static final int jpb_challenge_rank_all_entry=0x7f0a0a0c;
	public static final int jpb_challenge_rank_list=0x7f0a0a0d;
	public static final int jpb_challenge_rank_title=0x7f0a0a0e;
	public static final int jpb_challenge_rank_wrapper=0x7f0a0a0f;
	public static final int jpb_challenge_rule=0x7f0a0a10;
	public static final int jpb_challenge_rule_expandable_icon=0x7f0a0a11;
	public static final int jpb_challenge_rule_title=0x7f0a0a12;
	public static final int jpb_challenge_start_entry=0x7f0a0a13;
	public static final int jpb_daily_report_header_history=0x7f0a0a14;
	public static final int jpb_daily_report_header_share=0x7f0a0a15;
	public static final int jpb_extra_container=0x7f0a0a16;
	public static final int jpb_extra_content=0x7f0a0a17;
	public static final int jpb_extra_rating=0x7f0a0a18;
	public static final int jpb_extra_tags=0x7f0a0a19;
	public static final int jpb_extra_title=0x7f0a0a1a;
	public static final int jpb_intro=0x7f0a0a1b;
	public static final int jpb_loading=0x7f0a0a1c;
	public static final int jpb_task_challenge_hint=0x7f0a0a1d;
	public static final int jpb_task_challenge_list_title=0x7f0a0a1e;
	public static final int jpb_task_challenge_no_list=0x7f0a0a1f;
	public static final int jpb_task_challenge_rule_wrapper=0x7f0a0a20;
	/**
	 * jumpToEnd (0x7f0a0a21) and jumpToStart (0x7f0a0a22) precede jump_over (0x7f0a0a23) because
	 * 'T' sorts below '_'.
	 */
	public static final int jumpToEnd=0x7f0a0a21;
	public static final int jumpToStart=0x7f0a0a22;
	public static final int jump_over=0x7f0a0a23;
	public static final int kefu=0x7f0a0a24;
	public static final int keqian_container=0x7f0a0a25;
	public static final int keqian_index=0x7f0a0a26;
	public static final int keqian_status_icon=0x7f0a0a27;
	public static final int keqian_title=0x7f0a0a28;
	public static final int keqian_top_divider=0x7f0a0a29;
	/**
	 * ketang_report_title (0x7f0a0a30) sits between the finished entries (0x7f0a0a2d to
	 * 0x7f0a0a2f) and the unfinished entries (0x7f0a0a31 to 0x7f0a0a33) because 't' sorts between
	 * 'f' and 'u'. ketang_note_view precedes all of them at 0x7f0a0a2a.
	 */
	public static final int ketang_note_view=0x7f0a0a2a;
	public static final int ketang_report_container=0x7f0a0a2b;
	public static final int ketang_report_content=0x7f0a0a2c;
	public static final int ketang_report_finished_arrow=0x7f0a0a2d;
	public static final int ketang_report_finished_group=0x7f0a0a2e;
	public static final int ketang_report_finished_view=0x7f0a0a2f;
	public static final int ketang_report_title=0x7f0a0a30;
	public static final int ketang_report_unfinished_arrow=0x7f0a0a31;
	public static final int ketang_report_unfinished_group=0x7f0a0a32;
	public static final int ketang_report_unfinished_remark=0x7f0a0a33;
	/**
	 * key is 0x7f0a0a34, and the key_point_ names follow at 0x7f0a0a35 to 0x7f0a0a3a.
	 * key_word_cloud and keyboard_view come next because 'key_' sorts below 'keyb'.
	 * key_point_title (0x7f0a0a3a) and keypoint_title (0x7f0a0a4d) are distinct ids.
	 */
	public static final int key=0x7f0a0a34;
	public static final int key_point_detail=0x7f0a0a35;
	public static final int key_point_detail_indicator=0x7f0a0a36;
	public static final int key_point_detail_pager=0x7f0a0a37;
	public static final int key_point_detail_shadow=0x7f0a0a38;
	public static final int key_point_list=0x7f0a0a39;
	public static final int key_point_title=0x7f0a0a3a;
	public static final int key_word_cloud=0x7f0a0a3b;
	public static final int keyboard_view=0x7f0a0a3c;
	/**
	 * keynote (0x7f0a0a3d) and keynote_group precede keynote_next_page,
	 * keynote_page_current_index, keynote_page_total_number and keynote_prev_page. 'next' < 'page'
	 * < 'prev', so the previous-page id comes after the next-page id.
	 */
	public static final int keynote=0x7f0a0a3d;
	public static final int keynote_group=0x7f0a0a3e;
	public static final int keynote_next_page=0x7f0a0a3f;
	public static final int keynote_page_current_index=0x7f0a0a40;
	public static final int keynote_page_total_number=0x7f0a0a41;
	public static final int keynote_prev_page=0x7f0a0a42;
	/**
	 * keypoint is 0x7f0a0a43, and its thirteen keypoint_ names take 0x7f0a0a44 to 0x7f0a0a4f.
	 * keypoints follows at 0x7f0a0a50.
	 */
	public static final int keypoint=0x7f0a0a43;
	public static final int keypoint_bg=0x7f0a0a44;
	public static final int keypoint_container=0x7f0a0a45;
	public static final int keypoint_count=0x7f0a0a46;
	public static final int keypoint_name=0x7f0a0a47;
	public static final int keypoint_square_bg=0x7f0a0a48;
	public static final int keypoint_summary=0x7f0a0a49;
	public static final int keypoint_tip_container=0x7f0a0a4a;
	public static final int keypoint_tip_img=0x7f0a0a4b;
	public static final int keypoint_tip_triangle=0x7f0a0a4c;
	public static final int keypoint_title=0x7f0a0a4d;
	public static final int keypoint_tree=0x7f0a0a4e;
	public static final int keypoint_view=0x7f0a0a4f;
	public static final int keypoints=0x7f0a0a50;
	/**
	 * knowMember and knowMemberArrow (0x7f0a0a51, 0x7f0a0a52) precede know_btn because 'M' sorts
	 * below '_'. know_btn (0x7f0a0a53) and known_btn (0x7f0a0a54) are separate ids.
	 */
	public static final int knowMember=0x7f0a0a51;
	public static final int knowMemberArrow=0x7f0a0a52;
	public static final int know_btn=0x7f0a0a53;
	public static final int known_btn=0x7f0a0a54;
	public static final int kp_detail_container=0x7f0a0a55;
	public static final int kp_detail_title_icon=0x7f0a0a56;
	public static final int kp_title_icon=0x7f0a0a57;
	public static final int kp_title_txt=0x7f0a0a58;
	/**
	 * label is 0x7f0a0a59, and label_bar through label_view take 0x7f0a0a5a to 0x7f0a0a62.
	 * labeled, labels and labels_container follow at 0x7f0a0a63 to 0x7f0a0a65 because 'e' and 's'
	 * sort above '_'.
	 */
	public static final int label=0x7f0a0a59;
	public static final int label_bar=0x7f0a0a5a;
	public static final int label_desc=0x7f0a0a5b;
	public static final int label_frequency=0x7f0a0a5c;
	public static final int label_group_items=0x7f0a0a5d;
	public static final int label_group_name=0x7f0a0a5e;
	public static final int label_group_title=0x7f0a0a5f;
	public static final int label_list=0x7f0a0a60;
	public static final int label_second=0x7f0a0a61;
	public static final int label_view=0x7f0a0a62;
	public static final int labeled=0x7f0a0a63;
	public static final int labels=0x7f0a0a64;
	public static final int labels_container=0x7f0a0a65;
	/**
	 * ladder and its eight ladder_ names take 0x7f0a0a66 to 0x7f0a0a6e. ladder_anim and
	 * ladder_anim_bg, and ladder_loop_anim and ladder_loop_anim_bg, are adjacent pairs.
	 */
	public static final int ladder=0x7f0a0a66;
	public static final int ladder_anim=0x7f0a0a67;
	public static final int ladder_anim_bg=0x7f0a0a68;
	public static final int ladder_bg=0x7f0a0a69;
	public static final int ladder_content=0x7f0a0a6a;
	public static final int ladder_hint=0x7f0a0a6b;
	public static final int ladder_img=0x7f0a0a6c;
	public static final int ladder_loop_anim=0x7f0a0a6d;
	public static final int ladder_loop_anim_bg=0x7f0a0a6e;
	/**
	 * land_bottom_bar_container through land_top_message_area take 0x7f0a0a6f to 0x7f0a0a75.
	 * land_right_area precedes land_right_teacher_area because 'a' < 't'.
	 */
	public static final int land_bottom_bar_container=0x7f0a0a6f;
	public static final int land_center_bar_container=0x7f0a0a70;
	public static final int land_chat_area=0x7f0a0a71;
	public static final int land_right_area=0x7f0a0a72;
	public static final int land_right_teacher_area=0x7f0a0a73;
	public static final int land_top_message=0x7f0a0a74;
	public static final int land_top_message_area=0x7f0a0a75;
	/**
	 * largeImageLabel (0x7f0a0a76) precedes large_size_view (0x7f0a0a77) because 'I' sorts below
	 * '_'.
	 */
	public static final int largeImageLabel=0x7f0a0a76;
	public static final int large_size_view=0x7f0a0a77;
	public static final int last_message=0x7f0a0a78;
	/**
	 * last_select_day (0x7f0a0a79) and last_select_day_ignore_current (0x7f0a0a7a) are adjacent
	 * distinct ids, the longer extending the shorter.
	 */
	public static final int last_select_day=0x7f0a0a79;
	public static final int last_select_day_ignore_current=0x7f0a0a7a;
	public static final int last_subject=0x7f0a0a7b;
	public static final int latest=0x7f0a0a7c;
	public static final int lay_down=0x7f0a0a7d;
	public static final int layout=0x7f0a0a7e;
	public static final int leading=0x7f0a0a7f;
	/**
	 * learn (0x7f0a0a80), learn_more (0x7f0a0a81), learning (0x7f0a0a82), learningMethod
	 * (0x7f0a0a83) and learning_label (0x7f0a0a84) show both rules together: '_' sorts below 'i',
	 * and 'M' sorts below '_'.
	 */
	public static final int learn=0x7f0a0a80;
	public static final int learn_more=0x7f0a0a81;
	public static final int learning=0x7f0a0a82;
	public static final int learningMethod=0x7f0a0a83;
	public static final int learning_label=0x7f0a0a84;
	public static final int learning_title=0x7f0a0a85;
	public static final int learning_unit=0x7f0a0a86;
	public static final int leave_period=0x7f0a0a87;
	public static final int leave_reason=0x7f0a0a88;
	/**
	 * The twelve camel-case lecture names take 0x7f0a0a89 to 0x7f0a0a94. lecturePrice is followed
	 * by lecturePriceArea, lecturePriceOrigin, lecturePriceRmb and lecturePriceTip at 0x7f0a0a8c
	 * to 0x7f0a0a8f.
	 */
	public static final int lectureCountDownTime=0x7f0a0a89;
	public static final int lectureEpisodeCount=0x7f0a0a8a;
	public static final int lecturePrice=0x7f0a0a8b;
	public static final int lecturePriceArea=0x7f0a0a8c;
	public static final int lecturePriceOrigin=0x7f0a0a8d;
	public static final int lecturePriceRmb=0x7f0a0a8e;
	public static final int lecturePriceTip=0x7f0a0a8f;
	public static final int lectureSaleArea=0x7f0a0a90;
	public static final int lectureSaleCount=0x7f0a0a91;
	public static final int lectureSaleStatusEnd=0x7f0a0a92;
	public static final int lectureSaleStatusNormal=0x7f0a0a93;
	public static final int lectureTitle=0x7f0a0a94;
	/**
	 * The snake-case lecture_ names start here at 0x7f0a0a95, after lectureTitle at 0x7f0a0a94,
	 * and run for thirty-six values to lecture_view at 0x7f0a0ab8.
	 */
	public static final int lecture_actions_view=0x7f0a0a95;
	public static final int lecture_address=0x7f0a0a96;
	public static final int lecture_consult_btn=0x7f0a0a97;
	public static final int lecture_content_view=0x7f0a0a98;
	/**
	 * lecture_detail_buy through lecture_detail_title take 0x7f0a0a99 to 0x7f0a0aa5.
	 * lecture_detail_tip_bottom and lecture_detail_tip_bottom_single precede
	 * lecture_detail_tip_top because 'b' < 't'.
	 */
	public static final int lecture_detail_buy=0x7f0a0a99;
	public static final int lecture_detail_episode_count=0x7f0a0a9a;
	public static final int lecture_detail_groupon_normal_price=0x7f0a0a9b;
	public static final int lecture_detail_groupon_price=0x7f0a0a9c;
	public static final int lecture_detail_price=0x7f0a0a9d;
	public static final int lecture_detail_price_origin=0x7f0a0a9e;
	public static final int lecture_detail_price_tip=0x7f0a0a9f;
	public static final int lecture_detail_rmb=0x7f0a0aa0;
	public static final int lecture_detail_time=0x7f0a0aa1;
	public static final int lecture_detail_tip_bottom=0x7f0a0aa2;
	public static final int lecture_detail_tip_bottom_single=0x7f0a0aa3;
	public static final int lecture_detail_tip_top=0x7f0a0aa4;
	public static final int lecture_detail_title=0x7f0a0aa5;
	public static final int lecture_duration=0x7f0a0aa6;
	public static final int lecture_header_view=0x7f0a0aa7;
	public static final int lecture_item_time_icon=0x7f0a0aa8;
	public static final int lecture_list_content=0x7f0a0aa9;
	public static final int lecture_my_calendar=0x7f0a0aaa;
	public static final int lecture_my_hide_divider=0x7f0a0aab;
	public static final int lecture_my_msfd=0x7f0a0aac;
	public static final int lecture_name=0x7f0a0aad;
	public static final int lecture_name_bar=0x7f0a0aae;
	public static final int lecture_num=0x7f0a0aaf;
	public static final int lecture_pay_coupon=0x7f0a0ab0;
	public static final int lecture_pay_invite=0x7f0a0ab1;
	public static final int lecture_set_label=0x7f0a0ab2;
	public static final int lecture_status=0x7f0a0ab3;
	public static final int lecture_time=0x7f0a0ab4;
	public static final int lecture_time_icon=0x7f0a0ab5;
	public static final int lecture_time_item=0x7f0a0ab6;
	public static final int lecture_title=0x7f0a0ab7;
	public static final int lecture_view=0x7f0a0ab8;
	/**
	 * left is 0x7f0a0ab9. The six camel-case names leftContainer through leftToRight take
	 * 0x7f0a0aba to 0x7f0a0abf, and the thirty-five left_ names run from left_anchor at 0x7f0a0ac0
	 * to left_word at 0x7f0a0ae2.
	 */
	public static final int left=0x7f0a0ab9;
	public static final int leftContainer=0x7f0a0aba;
	public static final int leftCouponAmountAndLabelPanel=0x7f0a0abb;
	public static final int leftDescription=0x7f0a0abc;
	public static final int leftLabel=0x7f0a0abd;
	public static final int leftSpace=0x7f0a0abe;
	public static final int leftToRight=0x7f0a0abf;
	public static final int left_anchor=0x7f0a0ac0;
	public static final int left_avatar=0x7f0a0ac1;
	public static final int left_avatar_bg=0x7f0a0ac2;
	public static final int left_content_container=0x7f0a0ac3;
	public static final int left_convert_container=0x7f0a0ac4;
	public static final int left_convert_loading=0x7f0a0ac5;
	public static final int left_converted_text=0x7f0a0ac6;
	public static final int left_cover=0x7f0a0ac7;
	public static final int left_desc=0x7f0a0ac8;
	public static final int left_duration=0x7f0a0ac9;
	public static final int left_gap=0x7f0a0aca;
	public static final int left_image=0x7f0a0acb;
	public static final int left_image_avatar=0x7f0a0acc;
	public static final int left_keypoint=0x7f0a0acd;
	public static final int left_line=0x7f0a0ace;
	public static final int left_message=0x7f0a0acf;
	public static final int left_message_container=0x7f0a0ad0;
	public static final int left_name=0x7f0a0ad1;
	public static final int left_nick_name=0x7f0a0ad2;
	public static final int left_pan_anchor=0x7f0a0ad3;
	public static final int left_play=0x7f0a0ad4;
	public static final int left_reservation=0x7f0a0ad5;
	/**
	 * left_sound (0x7f0a0ad6) is followed by left_sound_bar, left_sound_icon, left_sound_text and
	 * left_sound_unread_dot at 0x7f0a0ad7 to 0x7f0a0ada. left_teacher comes next at 0x7f0a0adb.
	 */
	public static final int left_sound=0x7f0a0ad6;
	public static final int left_sound_bar=0x7f0a0ad7;
	public static final int left_sound_icon=0x7f0a0ad8;
	public static final int left_sound_text=0x7f0a0ad9;
	public static final int left_sound_unread_dot=0x7f0a0ada;
	public static final int left_teacher=0x7f0a0adb;
	public static final int left_text=0x7f0a0adc;
	public static final int left_text_avatar=0x7f0a0add;
	public static final int left_text_container=0x7f0a0ade;
	public static final int left_time=0x7f0a0adf;
	public static final int left_view=0x7f0a0ae0;
	public static final int left_view_group=0x7f0a0ae1;
	public static final int left_word=0x7f0a0ae2;
	public static final int legacy=0x7f0a0ae3;
	public static final int legal=0x7f0a0ae4;
	/**
	 * legend (0x7f0a0ae5) and legend_flow (0x7f0a0ae6) follow legacy and legal, because 'legac' <
	 * 'legal' < 'legen'.
	 */
	public static final int legend=0x7f0a0ae5;
	public static final int legend_flow=0x7f0a0ae6;
	/**
	 * lesson_enter through lesson_tab take 0x7f0a0ae7 to 0x7f0a0af2. lesson_enter_bg_bottom and
	 * lesson_enter_bg_top precede lesson_enter_btn because 'g' sorts below 't'.
	 */
	public static final int lesson_enter=0x7f0a0ae7;
	public static final int lesson_enter_bg_bottom=0x7f0a0ae8;
	public static final int lesson_enter_bg_top=0x7f0a0ae9;
	public static final int lesson_enter_btn=0x7f0a0aea;
	public static final int lesson_info_container=0x7f0a0aeb;
	public static final int lesson_list=0x7f0a0aec;
	public static final int lesson_plan_container=0x7f0a0aed;
	public static final int lesson_plan_day=0x7f0a0aee;
	public static final int lesson_plan_tip=0x7f0a0aef;
	public static final int lesson_plan_tip_divider=0x7f0a0af0;
	public static final int lesson_status=0x7f0a0af1;
	public static final int lesson_tab=0x7f0a0af2;
	/**
	 * level2_arrow and level2_title (0x7f0a0af4, 0x7f0a0af5) precede level_path and level_tree
	 * (0x7f0a0af6, 0x7f0a0af7) because '2' (0x32) sorts below '_' (0x5f).
	 */
	public static final int letter=0x7f0a0af3;
	public static final int level2_arrow=0x7f0a0af4;
	public static final int level2_title=0x7f0a0af5;
	public static final int level_path=0x7f0a0af6;
	public static final int level_tree=0x7f0a0af7;
	public static final int light=0x7f0a0af8;
	/**
	 * like_anchor through like_status take 0x7f0a0af9 to 0x7f0a0b01. liked_count and
	 * liked_users_view follow at 0x7f0a0b02 and 0x7f0a0b03 because 'like_' sorts below 'liked'.
	 */
	public static final int like_anchor=0x7f0a0af9;
	public static final int like_anim=0x7f0a0afa;
	public static final int like_anim_view=0x7f0a0afb;
	public static final int like_area=0x7f0a0afc;
	public static final int like_btn=0x7f0a0afd;
	public static final int like_container=0x7f0a0afe;
	public static final int like_count=0x7f0a0aff;
	public static final int like_count_view=0x7f0a0b00;
	public static final int like_status=0x7f0a0b01;
	public static final int liked_count=0x7f0a0b02;
	public static final int liked_users_view=0x7f0a0b03;
	public static final int lilun_count=0x7f0a0b04;
	public static final int lilun_title=0x7f0a0b05;
	public static final int limit_hint=0x7f0a0b06;
	public static final int limit_ic=0x7f0a0b07;
	/**
	 * limit_num is 0x7f0a0b08. The next declared field, question_module_score, is 0x7f0a1083,
	 * larger as the ascending order requires, but not one apart, so no arithmetic on ids should
	 * span that step.
	 */
	public static final int limit_num=0x7f0a0b08;


  /**
   * question_module_score opens the question_ names here. question_num (0x7f0a1087),
   * question_num_ic and question_num_title precede question_number (0x7f0a108a),
   * question_number_title and question_number_view, because 'num_' sorts below 'numb'.
   */
  public static final int question_module_score = 0x7f0a1083;

  public static final int question_next = 0x7f0a1084;

  public static final int question_note_content = 0x7f0a1085;

  public static final int question_note_image = 0x7f0a1086;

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

  /**
   * question_smartpen (0x7f0a1096) is followed by question_smartpen_action,
   * question_smartpen_status and question_smartpen_tip at 0x7f0a1097 to 0x7f0a1099.
   */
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

  /**
   * question_view_pager (0x7f0a10aa) and question_viewpager (0x7f0a10ac) are different ids, with
   * question_view_root (0x7f0a10ab) between them because 'question_view_' sorts below
   * 'question_viewp', and 'p' < 'r'.
   */
  public static final int question_view_pager = 0x7f0a10aa;

  public static final int question_view_root = 0x7f0a10ab;

  public static final int question_viewpager = 0x7f0a10ac;

  public static final int question_views_wrapper = 0x7f0a10ad;

  public static final int queue_num = 0x7f0a10ae;

  /**
   * quick_ask_area through quick_ask_tip take ten consecutive values, 0x7f0a10af to 0x7f0a10b8.
   * quick_ask_content_length (0x7f0a10b3) and quick_ask_text_length (0x7f0a10b7) are separate ids.
   */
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

  /**
   * quick_login (0x7f0a10b9) follows the quick_ask_ names because 'l' > 'a'. quickly_study_entry
   * (0x7f0a10ba) comes after it because 'quick_' sorts below 'quickl'.
   */
  public static final int quick_login = 0x7f0a10b9;

  public static final int quickly_study_entry = 0x7f0a10ba;

  public static final int quiet = 0x7f0a10bb;

  public static final int quit = 0x7f0a10bc;

  public static final int quit_group_btn = 0x7f0a10bd;

  public static final int quiz_name = 0x7f0a10be;

  /**
   * quota and its quota_ names take 0x7f0a10bf to 0x7f0a10c5. quote_ubb follows at 0x7f0a10c6
   * because 'quota' sorts below 'quote' ('a' < 'e').
   */
  public static final int quota = 0x7f0a10bf;

  public static final int quota_anchor = 0x7f0a10c0;

  public static final int quota_bg = 0x7f0a10c1;

  public static final int quota_container = 0x7f0a10c2;

  public static final int quota_detail = 0x7f0a10c3;

  public static final int quota_expire = 0x7f0a10c4;

  public static final int quota_group = 0x7f0a10c5;

  public static final int quote_ubb = 0x7f0a10c6;

  /**
   * radar_chart (0x7f0a10c7), radar_chart_view (0x7f0a10c8) and radar_chart_view_less (0x7f0a10c9)
   * each extend the previous name, so they are consecutive in that order.
   */
  public static final int radar_chart = 0x7f0a10c7;

  public static final int radar_chart_view = 0x7f0a10c8;

  public static final int radar_chart_view_less = 0x7f0a10c9;

  public static final int radio = 0x7f0a10ca;

  public static final int random_pk_btn = 0x7f0a10cb;

  public static final int random_pk_card = 0x7f0a10cc;

  public static final int random_pk_tip = 0x7f0a10cd;

  public static final int random_pk_title = 0x7f0a10ce;

  public static final int range_mode = 0x7f0a10cf;

  /**
   * rank is 0x7f0a10d0, and rank1 to rank3 are 0x7f0a10d1 to 0x7f0a10d3. These come before rank_1
   * at 0x7f0a10d4 because digits sort below '_'. rank1 and rank_1 are distinct ids one apart.
   */
  public static final int rank = 0x7f0a10d0;

  public static final int rank1 = 0x7f0a10d1;

  public static final int rank2 = 0x7f0a10d2;

  public static final int rank3 = 0x7f0a10d3;

  /**
   * rank_1, rank_2 and rank_3 are 0x7f0a10d4, 0x7f0a10dd and 0x7f0a10e6, a stride of nine, because
   * each has eight suffixed names between it and the next. Within a block the offsets match:
   * rank_n_avatar is rank_n + 1 and rank_n_user_team_name is rank_n + 8. For example, rank_2 + 8 =
   * 0x7f0a10e5.
   */
  public static final int rank_1 = 0x7f0a10d4;

  public static final int rank_1_avatar = 0x7f0a10d5;

  public static final int rank_1_bg = 0x7f0a10d6;

  public static final int rank_1_container = 0x7f0a10d7;

  public static final int rank_1_right = 0x7f0a10d8;

  public static final int rank_1_team_name = 0x7f0a10d9;

  public static final int rank_1_time = 0x7f0a10da;

  public static final int rank_1_user_name = 0x7f0a10db;

  public static final int rank_1_user_team_name = 0x7f0a10dc;

  /**
   * rank_2 block: rank_2_avatar 0x7f0a10de through rank_2_user_team_name 0x7f0a10e5. The suffix
   * order avatar, bg, container, right, team_name, time, user_name, user_team_name is the same as
   * in the rank_1 and rank_3 blocks.
   */
  public static final int rank_2 = 0x7f0a10dd;

  public static final int rank_2_avatar = 0x7f0a10de;

  public static final int rank_2_bg = 0x7f0a10df;

  public static final int rank_2_container = 0x7f0a10e0;

  public static final int rank_2_right = 0x7f0a10e1;

  public static final int rank_2_team_name = 0x7f0a10e2;

  public static final int rank_2_time = 0x7f0a10e3;

  public static final int rank_2_user_name = 0x7f0a10e4;

  public static final int rank_2_user_team_name = 0x7f0a10e5;

  /**
   * rank_3 (0x7f0a10e6) opens the last numbered block, which ends with rank_3_user_team_name at
   * 0x7f0a10ee. rank_bg follows at 0x7f0a10ef because '3' sorts below 'b'.
   */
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

  public static final int rank_icon = 0x7f0a10ff;

  public static final int rank_image = 0x7f0a1100;

  public static final int rank_image_group = 0x7f0a1101;

  public static final int rank_instruction = 0x7f0a1102;

  /**
   * rank_item_answer_question through rank_item_user_name take 0x7f0a1103 to 0x7f0a110b.
   * rank_item_order and rank_item_order_image are adjacent, and rank_item_avatar precedes
   * rank_item_avatar_bg.
   */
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

  /**
   * rank_title_answer_num through rank_title_time take 0x7f0a1117 to 0x7f0a111d, while rank_title
   * itself is 0x7f0a1116, just before them as their prefix.
   */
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

  /**
   * ranks (0x7f0a1123) and ranks_bg (0x7f0a1124) come after every rank_ name, the last being
   * rank_wrapper at 0x7f0a1122, because 's' sorts above '_'.
   */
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

  /**
   * re_exercise (0x7f0a112e) precedes readBtn (0x7f0a112f) because 're_' sorts below 'rea'.
   * readBtn and readFreeOrBuyOrApplyMember come before read_count_view because uppercase letters
   * sort below '_'.
   */
  public static final int re_exercise = 0x7f0a112e;

  public static final int readBtn = 0x7f0a112f;

  public static final int readFreeOrBuyOrApplyMember = 0x7f0a1130;

  public static final int read_count_view = 0x7f0a1131;

  public static final int read_material_area = 0x7f0a1132;

  public static final int read_num = 0x7f0a1133;

  public static final int read_status = 0x7f0a1134;

  /**
   * readingVolume (0x7f0a1135) comes after read_status (0x7f0a1134) because 'read_' sorts below
   * 'readi'. readingVolumeDesc follows at 0x7f0a1136.
   */
  public static final int readingVolume = 0x7f0a1135;

  public static final int readingVolumeDesc = 0x7f0a1136;

  public static final int ready = 0x7f0a1137;

  /**
   * reason is 0x7f0a1138, with reason_content, reason_input and reason_list at 0x7f0a1139 to
   * 0x7f0a113b. The reasoning_ names follow at 0x7f0a113c to 0x7f0a113e because 'reason_' sorts
   * below 'reasoni'.
   */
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

  /**
   * recommendBgImage, recommendContent and recommendResultPanel (0x7f0a114b to 0x7f0a114d) precede
   * recommend_desc (0x7f0a114e), and recommend_lecture, recommend_lecture_go and
   * recommend_lecture_group are consecutive at 0x7f0a1151 to 0x7f0a1153.
   */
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
   * recycle_view (0x7f0a1158), recycler (0x7f0a1159), recyclerView (0x7f0a115a), recycler_content
   * (0x7f0a115b), recycler_list (0x7f0a115c), recycler_view (0x7f0a115d) and recyclerview
   * (0x7f0a115e) are seven distinct ids. A view tagged with one of the similar names is never
   * found by another.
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
   * red_packer_grab_button_wave (0x7f0a1161) precedes the red_packet_ names (0x7f0a1162 to
   * 0x7f0a1167) because 'r' (0x72) sorts below 't' (0x74). It is a separate constant from all of
   * them.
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

  /**
   * register_succ (0x7f0a1170) is followed by register_succ_close and register_succ_goto at
   * 0x7f0a1171 and 0x7f0a1172. register_time comes last at 0x7f0a1173 because 't' sorts above 's'.
   */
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

  /**
   * remain_time (0x7f0a117d) and remainingTime (0x7f0a117e) are separate ids one apart, ordered by
   * '_' sorting below 'i'.
   */
  public static final int remain_time = 0x7f0a117d;

  public static final int remainingTime = 0x7f0a117e;

  public static final int remark = 0x7f0a117f;

  public static final int remark_action_btn = 0x7f0a1180;

  public static final int remark_count = 0x7f0a1181;

  public static final int remark_edit = 0x7f0a1182;

  public static final int remark_edit_clear = 0x7f0a1183;

  public static final int remark_tip = 0x7f0a1184;

  public static final int remark_tip_btn = 0x7f0a1185;

  /**
   * remindLabel, remindMessage, remindMsgSwitch and remindPanel (0x7f0a1186 to 0x7f0a1189) precede
   * remind_dot and remind_icon. remindMessage comes before remindMsgSwitch because 'e' sorts below
   * 's'.
   */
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
   * replier_all_answer through replier_user_nick_name take eleven values, 0x7f0a1191 to
   * 0x7f0a119b. replier_avatar (0x7f0a1194) and replier_user_avatar (0x7f0a119a) are distinct ids.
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

  /**
   * report is 0x7f0a119c, and its report_ names run to report_waiting at 0x7f0a11b4.
   * report_difficulty_view and report_difficulty_view_shadow, and report_title, report_title_name
   * and report_title_time, sit in adjacent groups.
   */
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

  /**
   * report_trend (0x7f0a11b0) is followed by report_trend_axis_view, report_trend_dist_view and
   * report_trend_title_view at 0x7f0a11b1 to 0x7f0a11b3.
   */
  public static final int report_trend = 0x7f0a11b0;

  public static final int report_trend_axis_view = 0x7f0a11b1;

  public static final int report_trend_dist_view = 0x7f0a11b2;

  public static final int report_trend_title_view = 0x7f0a11b3;

  public static final int report_waiting = 0x7f0a11b4;

  public static final int republish_notice = 0x7f0a11b5;

  public static final int res = 0x7f0a11b6;

  /**
   * reservation is 0x7f0a11b7, and its seven reservation_ names follow at 0x7f0a11b8 to
   * 0x7f0a11be. reservation_avatar and reservation_avatar_container are adjacent. reserve and
   * reserve_confirm come after at 0x7f0a11bf and 0x7f0a11c0 because 'reservat' sorts below
   * 'reserve'.
   */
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

  /**
   * resit (0x7f0a11c4) and its resit_ names take 0x7f0a11c4 to 0x7f0a11c9. resit_expired and
   * resit_expired_container are adjacent.
   */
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

  /**
   * reverseSawtooth (0x7f0a11d4) precedes review because 'rev' + 'e' sorts below 'rev' + 'i'.
   * review_advice_title_text (0x7f0a11d8) and review_advice_title_txt (0x7f0a11d9) are separate
   * ids, ordered by 'e' < 'x'.
   */
  public static final int reverseSawtooth = 0x7f0a11d4;

  public static final int review = 0x7f0a11d5;

  public static final int review_advice = 0x7f0a11d6;

  public static final int review_advice_title_icon = 0x7f0a11d7;

  public static final int review_advice_title_text = 0x7f0a11d8;

  public static final int review_advice_title_txt = 0x7f0a11d9;

  public static final int review_advice_top_bg = 0x7f0a11da;

  /**
   * reward and its reward_ names take 0x7f0a11db to 0x7f0a11e4. rewarded_task_dot follows at
   * 0x7f0a11e5 because 'reward_' sorts below 'rewarde'. reward_disable and reward_enable are
   * distinct ids one apart.
   */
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
   * right is 0x7f0a11e7, the camel-case rightArrow through rightToLeft take 0x7f0a11e8 to
   * 0x7f0a11eb, and right_1 to right_3 follow at 0x7f0a11ec to 0x7f0a11ee. rightArrow (0x7f0a11e8)
   * and right_arrow (0x7f0a11f1) are different ids nine apart.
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

  /**
   * right_convert_container, right_convert_loading and right_converted_text (0x7f0a11f7 to
   * 0x7f0a11f9) mirror left_convert_container, left_convert_loading and left_converted_text
   * (0x7f0a0ac4 to 0x7f0a0ac6). No fixed offset links the left and right ids, because other names
   * sort between them differently.
   */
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

  /**
   * rightness_big (0x7f0a121e) and the rights_ names (0x7f0a121f to 0x7f0a1221) come after
   * right_word (0x7f0a121d) because 'n' and 's' both sort above '_'.
   */
  public static final int rightness_big = 0x7f0a121e;

  public static final int rights_container = 0x7f0a121f;

  public static final int rights_content = 0x7f0a1220;

  public static final int rights_item_image = 0x7f0a1221;

  /**
   * ripple is 0x7f0a1222, and the rival_ names follow at 0x7f0a1223 to 0x7f0a122c.
   * rival_right_count and rival_right_count_label are adjacent.
   */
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

  public static final int rl_layout = 0x7f0a122d;

  public static final int rmb = 0x7f0a122e;

  /**
   * The room_ names run from room_already_hold_seat_group at 0x7f0a122f to room_title at
   * 0x7f0a125c, forty-six consecutive values. room_little_video, room_little_video_area and
   * room_little_video_audio_state sit together at 0x7f0a123a to 0x7f0a123c.
   */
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

  /**
   * room_student_avatar through room_student_video take 0x7f0a1249 to 0x7f0a1253.
   * room_student_avatar, room_student_avatar_bg_svga, room_student_avatar_group and
   * room_student_avatar_name come first because they extend 'avatar'.
   */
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
   * room_title is 0x7f0a125c. The next declared field, type_name_layout, is 0x7f0a17d9, larger as
   * the ascending order requires, but not one apart.
   */
  public static final int room_title = 0x7f0a125c;

    /**
     * type_name_layout, type_recommend and type_sign_container take 0x7f0a17d9 to 0x7f0a17db,
     * ordered by 'n' < 'r' < 's'.
     */
    public static final int type_name_layout=0x7f0a17d9;
	public static final int type_recommend=0x7f0a17da;
	public static final int type_sign_container=0x7f0a17db;
	/**
	 * ubb is 0x7f0a17dc, and its ubb_ names run to ubb_view at 0x7f0a17e9. ubb_menu_color_aqua,
	 * ubb_menu_color_honeydew and ubb_menu_color_orchid are 0x7f0a17e5 to 0x7f0a17e7, in
	 * alphabetical order of the colour word, and ubb_menu_delete follows at 0x7f0a17e8.
	 */
	public static final int ubb=0x7f0a17dc;
	public static final int ubb_container=0x7f0a17dd;
	public static final int ubb_desc=0x7f0a17de;
	public static final int ubb_input_confirm=0x7f0a17df;
	public static final int ubb_input_edit=0x7f0a17e0;
	public static final int ubb_input_guide_anim=0x7f0a17e1;
	public static final int ubb_input_guide_text=0x7f0a17e2;
	public static final int ubb_input_len=0x7f0a17e3;
	public static final int ubb_item_view=0x7f0a17e4;
	public static final int ubb_menu_color_aqua=0x7f0a17e5;
	public static final int ubb_menu_color_honeydew=0x7f0a17e6;
	public static final int ubb_menu_color_orchid=0x7f0a17e7;
	public static final int ubb_menu_delete=0x7f0a17e8;
	public static final int ubb_view=0x7f0a17e9;
	/**
	 * unblock and unchecked (0x7f0a17ea, 0x7f0a17eb) precede underline at 0x7f0a17ec. underline is
	 * a prefix of underline_content through underline_type, which follow at 0x7f0a17ed to
	 * 0x7f0a17f1.
	 */
	public static final int unblock=0x7f0a17ea;
	public static final int unchecked=0x7f0a17eb;
	public static final int underline=0x7f0a17ec;
	public static final int underline_content=0x7f0a17ed;
	public static final int underline_img=0x7f0a17ee;
	public static final int underline_progress=0x7f0a17ef;
	public static final int underline_text=0x7f0a17f0;
	public static final int underline_type=0x7f0a17f1;
	public static final int unfinished_exercise_count=0x7f0a17f2;
	public static final int unfinished_view=0x7f0a17f3;
	public static final int uniform=0x7f0a17f4;
	public static final int unit=0x7f0a17f5;
	public static final int unlabeled=0x7f0a17f6;
	/**
	 * unread_at_num through unread_num_container take 0x7f0a17f7 to 0x7f0a17fb. unread_count
	 * (0x7f0a17f8) and unread_num (0x7f0a17fa) are separate ids two apart, with unread_label
	 * between them.
	 */
	public static final int unread_at_num=0x7f0a17f7;
	public static final int unread_count=0x7f0a17f8;
	public static final int unread_label=0x7f0a17f9;
	public static final int unread_num=0x7f0a17fa;
	public static final int unread_num_container=0x7f0a17fb;
	public static final int unsettled_label=0x7f0a17fc;
	public static final int unsettled_value=0x7f0a17fd;
	public static final int up=0x7f0a17fe;
	public static final int up_color=0x7f0a17ff;
	public static final int up_icon=0x7f0a1800;
	public static final int up_pull_toast=0x7f0a1801;
	public static final int up_standard_tip=0x7f0a1802;
	/**
	 * update_address (0x7f0a1803) comes after up_standard_tip (0x7f0a1802) because 'up_' sorts
	 * below 'upd'. The update_ names run to update_version at 0x7f0a1807, and the upgrade_ names
	 * follow at 0x7f0a1808 to 0x7f0a180c.
	 */
	public static final int update_address=0x7f0a1803;
	public static final int update_hint=0x7f0a1804;
	public static final int update_image_captcha=0x7f0a1805;
	public static final int update_time=0x7f0a1806;
	public static final int update_version=0x7f0a1807;
	public static final int upgrade_app_version=0x7f0a1808;
	public static final int upgrade_bottom=0x7f0a1809;
	public static final int upgrade_btn=0x7f0a180a;
	public static final int upgrade_desc=0x7f0a180b;
	public static final int upgrade_top=0x7f0a180c;
	public static final int upload_file=0x7f0a180d;
	/**
	 * use is 0x7f0a180e, and useLogo (0x7f0a180f) precedes use_hint because 'L' sorts below '_'.
	 * use_hint, use_hint_title and use_hint_wrapper are adjacent, and used_time comes last at
	 * 0x7f0a1818 because 'use_' sorts below 'used'.
	 */
	public static final int use=0x7f0a180e;
	public static final int useLogo=0x7f0a180f;
	public static final int use_hint=0x7f0a1810;
	public static final int use_hint_title=0x7f0a1811;
	public static final int use_hint_wrapper=0x7f0a1812;
	public static final int use_info=0x7f0a1813;
	public static final int use_period=0x7f0a1814;
	public static final int use_period_wrapper=0x7f0a1815;
	public static final int use_time=0x7f0a1816;
	public static final int use_time_text=0x7f0a1817;
	public static final int used_time=0x7f0a1818;
	/**
	 * user is 0x7f0a1819 and userInfoBtn is 0x7f0a181a. Forty-two user_ names follow, from
	 * user_account at 0x7f0a181b to user_wrapper at 0x7f0a1844, and users comes last at
	 * 0x7f0a1845.
	 */
	public static final int user=0x7f0a1819;
	public static final int userInfoBtn=0x7f0a181a;
	public static final int user_account=0x7f0a181b;
	public static final int user_agreement_link=0x7f0a181c;
	public static final int user_answer=0x7f0a181d;
	public static final int user_answers=0x7f0a181e;
	public static final int user_auth_list_view=0x7f0a181f;
	public static final int user_avatar=0x7f0a1820;
	public static final int user_avatar_container=0x7f0a1821;
	public static final int user_count=0x7f0a1822;
	public static final int user_count_text_view=0x7f0a1823;
	public static final int user_count_view=0x7f0a1824;
	/**
	 * user_info (0x7f0a1825) and its six extensions take 0x7f0a1825 to 0x7f0a182b. userInfoBtn
	 * (0x7f0a181a) is a separate id that sorts before every user_ name because 'I' is below '_'.
	 */
	public static final int user_info=0x7f0a1825;
	public static final int user_info_arrow_view=0x7f0a1826;
	public static final int user_info_container=0x7f0a1827;
	public static final int user_info_part=0x7f0a1828;
	public static final int user_info_stub=0x7f0a1829;
	public static final int user_info_tips_view=0x7f0a182a;
	public static final int user_info_wrapper=0x7f0a182b;
	public static final int user_jianruo=0x7f0a182c;
	public static final int user_jiaqian=0x7f0a182d;
	public static final int user_licence=0x7f0a182e;
	public static final int user_list=0x7f0a182f;
	public static final int user_list_title=0x7f0a1830;
	public static final int user_lottery=0x7f0a1831;
	public static final int user_lunju=0x7f0a1832;
	public static final int user_name=0x7f0a1833;
	public static final int user_nick=0x7f0a1834;
	public static final int user_part_bg_bg=0x7f0a1835;
	public static final int user_prize_info=0x7f0a1836;
	public static final int user_rank=0x7f0a1837;
	public static final int user_report_exercise_view=0x7f0a1838;
	public static final int user_report_forecast_view=0x7f0a1839;
	public static final int user_right_rate=0x7f0a183a;
	public static final int user_right_rate_text=0x7f0a183b;
	public static final int user_score_bg=0x7f0a183c;
	/**
	 * user_self and user_self_group (0x7f0a183d, 0x7f0a183e) precede the user_team_ names, which
	 * take 0x7f0a183f to 0x7f0a1842 in the order name, rank, right, time.
	 */
	public static final int user_self=0x7f0a183d;
	public static final int user_self_group=0x7f0a183e;
	public static final int user_team_name=0x7f0a183f;
	public static final int user_team_rank=0x7f0a1840;
	public static final int user_team_right=0x7f0a1841;
	public static final int user_team_time=0x7f0a1842;
	public static final int user_vip_icon=0x7f0a1843;
	public static final int user_wrapper=0x7f0a1844;
	public static final int users=0x7f0a1845;
	/**
	 * utvBottomIconView, utvLeftIconView, utvRightIconView and utvTopIconView take 0x7f0a1846 to
	 * 0x7f0a1849, ordered B, L, R, T by their fourth letter.
	 */
	public static final int utvBottomIconView=0x7f0a1846;
	public static final int utvLeftIconView=0x7f0a1847;
	public static final int utvRightIconView=0x7f0a1848;
	public static final int utvTopIconView=0x7f0a1849;
	/**
	 * v_divider (0x7f0a184a) comes before vacation_reason (0x7f0a184b) because 'v_' sorts below
	 * 'va' ('_' 0x5f < 'a' 0x61).
	 */
	public static final int v_divider=0x7f0a184a;
	/**
	 * vacation_reason, vacation_reason_label, vacation_status, vacation_time, vacation_time_label,
	 * vacation_tip, vacation_type and vacation_type_arrow take 0x7f0a184b to 0x7f0a1852. Each
	 * _label or _arrow name follows the name it extends.
	 */
	public static final int vacation_reason=0x7f0a184b;
	public static final int vacation_reason_label=0x7f0a184c;
	public static final int vacation_status=0x7f0a184d;
	public static final int vacation_time=0x7f0a184e;
	public static final int vacation_time_label=0x7f0a184f;
	public static final int vacation_tip=0x7f0a1850;
	public static final int vacation_type=0x7f0a1851;
	public static final int vacation_type_arrow=0x7f0a1852;
	public static final int valid_period=0x7f0a1853;
	public static final int valid_time=0x7f0a1854;
	public static final int value=0x7f0a1855;
	/**
	 * veiwSubmit (0x7f0a1856) sorts after value and before verify_code_btn (0x7f0a1857) because
	 * 'vei' is below 'ver'. It stands apart from the view-prefixed names, which come much later.
	 */
	public static final int veiwSubmit=0x7f0a1856;
	public static final int verify_code_btn=0x7f0a1857;
	public static final int verify_login=0x7f0a1858;
	public static final int version_layout=0x7f0a1859;
	public static final int version_textview=0x7f0a185a;
	public static final int vertical=0x7f0a185b;
	public static final int vertical_only=0x7f0a185c;
	/**
	 * victory_label (0x7f0a185d) precedes video (0x7f0a185e) because 'vic' sorts below 'vid'.
	 * videoContent follows video at 0x7f0a185f, and the video_ names start at video_anchor,
	 * 0x7f0a1860.
	 */
	public static final int victory_label=0x7f0a185d;
	public static final int video=0x7f0a185e;
	public static final int videoContent=0x7f0a185f;
	public static final int video_anchor=0x7f0a1860;
	public static final int video_area=0x7f0a1861;
	public static final int video_back=0x7f0a1862;
	/**
	 * video_bar_bottom through video_bar_wrapper take 0x7f0a1863 to 0x7f0a186a.
	 * video_bar_time_curr and video_bar_time_total are adjacent, as are video_land_bar_time_curr
	 * and video_land_bar_time_total at 0x7f0a188b and 0x7f0a188c.
	 */
	public static final int video_bar_bottom=0x7f0a1863;
	public static final int video_bar_fullscreen=0x7f0a1864;
	public static final int video_bar_play=0x7f0a1865;
	public static final int video_bar_progress=0x7f0a1866;
	public static final int video_bar_time_curr=0x7f0a1867;
	public static final int video_bar_time_total=0x7f0a1868;
	public static final int video_bar_top=0x7f0a1869;
	public static final int video_bar_wrapper=0x7f0a186a;
	public static final int video_bg=0x7f0a186b;
	public static final int video_bottom=0x7f0a186c;
	public static final int video_btn=0x7f0a186d;
	public static final int video_center_loading=0x7f0a186e;
	public static final int video_chat_input_bar_bg=0x7f0a186f;
	/**
	 * video_chat_msg_filter_all, video_chat_msg_filter_area, video_chat_msg_filter_image,
	 * video_chat_msg_filter_teacher and video_chat_msg_filter_text are five distinct ids,
	 * 0x7f0a1870 to 0x7f0a1874. 'all' precedes 'area' because 'l' < 'r', and 'teacher' precedes
	 * 'text' because 'a' < 'x'.
	 */
	public static final int video_chat_msg_filter_all=0x7f0a1870;
	public static final int video_chat_msg_filter_area=0x7f0a1871;
	public static final int video_chat_msg_filter_image=0x7f0a1872;
	public static final int video_chat_msg_filter_teacher=0x7f0a1873;
	public static final int video_chat_msg_filter_text=0x7f0a1874;
	public static final int video_chat_msg_input_btn=0x7f0a1875;
	public static final int video_chat_msg_new_tip=0x7f0a1876;
	public static final int video_chat_msg_recycler_view=0x7f0a1877;
	public static final int video_chat_msg_top_area=0x7f0a1878;
	public static final int video_chat_tab=0x7f0a1879;
	public static final int video_chat_view_pager=0x7f0a187a;
	public static final int video_container=0x7f0a187b;
	public static final int video_controller=0x7f0a187c;
	public static final int video_cover=0x7f0a187d;
	public static final int video_deco_views=0x7f0a187e;
	public static final int video_decoder_gl_surface_view=0x7f0a187f;
	public static final int video_dlna_mask=0x7f0a1880;
	public static final int video_dlna_mask_container=0x7f0a1881;
	public static final int video_exit_dlna=0x7f0a1882;
	public static final int video_full_screen=0x7f0a1883;
	public static final int video_group=0x7f0a1884;
	public static final int video_icon=0x7f0a1885;
	public static final int video_input_container=0x7f0a1886;
	/**
	 * video_land_bar_back through video_land_teacher_container take 0x7f0a1887 to 0x7f0a1893. The
	 * video_land_bar_ names come first because 'bar' sorts below 'bottom', 'center', 'chat',
	 * 'speed' and 'teacher'.
	 */
	public static final int video_land_bar_back=0x7f0a1887;
	public static final int video_land_bar_dis_full_screen=0x7f0a1888;
	public static final int video_land_bar_play=0x7f0a1889;
	public static final int video_land_bar_progress=0x7f0a188a;
	public static final int video_land_bar_time_curr=0x7f0a188b;
	public static final int video_land_bar_time_total=0x7f0a188c;
	public static final int video_land_bar_title=0x7f0a188d;
	public static final int video_land_bar_top_bg=0x7f0a188e;
	public static final int video_land_bottom_bar_container=0x7f0a188f;
	public static final int video_land_center_bar_container=0x7f0a1890;
	public static final int video_land_chat_user_count=0x7f0a1891;
	public static final int video_land_speed=0x7f0a1892;
	public static final int video_land_teacher_container=0x7f0a1893;
	public static final int video_loading=0x7f0a1894;
	public static final int video_more_menu_container=0x7f0a1895;
	/**
	 * video_play (0x7f0a1896), video_play_big, video_play_btn and video_play_icon come before
	 * video_player_view (0x7f0a189a) because 'video_play_' sorts below 'video_playe'.
	 */
	public static final int video_play=0x7f0a1896;
	public static final int video_play_big=0x7f0a1897;
	public static final int video_play_btn=0x7f0a1898;
	public static final int video_play_icon=0x7f0a1899;
	public static final int video_player_view=0x7f0a189a;
	/**
	 * video_port_chat_msg_top through video_port_time_total take 0x7f0a189b to 0x7f0a18a1.
	 * video_port_speed (0x7f0a189f) and video_land_speed (0x7f0a1892) are distinct ids.
	 */
	public static final int video_port_chat_msg_top=0x7f0a189b;
	public static final int video_port_chat_msg_top_bg=0x7f0a189c;
	public static final int video_port_play=0x7f0a189d;
	public static final int video_port_progress_bar=0x7f0a189e;
	public static final int video_port_speed=0x7f0a189f;
	public static final int video_port_time_curr=0x7f0a18a0;
	public static final int video_port_time_total=0x7f0a18a1;
	public static final int video_scramble_mic_close=0x7f0a18a2;
	public static final int video_speed=0x7f0a18a3;
	public static final int video_status=0x7f0a18a4;
	public static final int video_switch=0x7f0a18a5;
	public static final int video_title=0x7f0a18a6;
	public static final int video_top_bar_container=0x7f0a18a7;
	public static final int video_view=0x7f0a18a8;
	public static final int video_volume_change_container=0x7f0a18a9;
	public static final int video_volume_icon=0x7f0a18aa;
	public static final int video_volume_progress=0x7f0a18ab;
	public static final int video_wrapper=0x7f0a18ac;
	/**
	 * vieInutPopTitle (0x7f0a18ad) and viePointLabel (0x7f0a18ae) both come before viewAccomplish
	 * (0x7f0a18af) because 'vieI' and 'vieP' sort below 'view' (uppercase below lowercase).
	 */
	public static final int vieInutPopTitle=0x7f0a18ad;
	public static final int viePointLabel=0x7f0a18ae;
	/**
	 * viewAccomplish opens the view-prefixed camel-case names, which run to viewSignIcon2 at
	 * 0x7f0a1b51. Within them, the letter after 'view' decides the order, and a name that is a
	 * prefix of another always comes first.
	 */
	public static final int viewAccomplish=0x7f0a18af;
	public static final int viewAccuracyLabel=0x7f0a18b0;
	public static final int viewAddHitEndAni=0x7f0a18b1;
	public static final int viewAddLabel=0x7f0a18b2;
	public static final int viewAgain=0x7f0a18b3;
	public static final int viewAlarm=0x7f0a18b4;
	public static final int viewAlertTime=0x7f0a18b5;
	public static final int viewAlertTimeLabel=0x7f0a18b6;
	public static final int viewAnalysis=0x7f0a18b7;
	public static final int viewAnalysisContainer=0x7f0a18b8;
	public static final int viewAnalysisContent=0x7f0a18b9;
	public static final int viewAnalysisIcon=0x7f0a18ba;
	public static final int viewAnalysisLabel=0x7f0a18bb;
	/**
	 * viewAnswer (0x7f0a18bc), viewAnswerError, viewAnswerLabel, viewAnswerNum and viewAnswerRight
	 * follow in alphabetical order of their suffixes, 0x7f0a18bd to 0x7f0a18c0.
	 */
	public static final int viewAnswer=0x7f0a18bc;
	public static final int viewAnswerError=0x7f0a18bd;
	public static final int viewAnswerLabel=0x7f0a18be;
	public static final int viewAnswerNum=0x7f0a18bf;
	public static final int viewAnswerRight=0x7f0a18c0;
	public static final int viewAppBar=0x7f0a18c1;
	public static final int viewArrow=0x7f0a18c2;
	public static final int viewArrowRight=0x7f0a18c3;
	public static final int viewArticleLabel=0x7f0a18c4;
	public static final int viewAssist=0x7f0a18c5;
	public static final int viewAssistBg=0x7f0a18c6;
	public static final int viewAssistPic=0x7f0a18c7;
	public static final int viewAudio=0x7f0a18c8;
	public static final int viewAudioLabel=0x7f0a18c9;
	public static final int viewAudioManager=0x7f0a18ca;
	public static final int viewAudioNext=0x7f0a18cb;
	public static final int viewAudioPre=0x7f0a18cc;
	public static final int viewAudioSettingContainer=0x7f0a18cd;
	public static final int viewAvarageIcon=0x7f0a18ce;
	public static final int viewAvarageLabel=0x7f0a18cf;
	/**
	 * viewAvator is 0x7f0a18d0. viewAvatorF is 0x7f0a18d3, viewAvatorS is 0x7f0a18d9 and
	 * viewAvatorT is 0x7f0a18db: the single-letter suffixes are spread out because Ani, Bg, Mine,
	 * MineBg, Outer, Rival and RivalBg sort between them, and viewAvatorShare sits between S and
	 * T.
	 */
	public static final int viewAvator=0x7f0a18d0;
	public static final int viewAvatorAni=0x7f0a18d1;
	public static final int viewAvatorBg=0x7f0a18d2;
	public static final int viewAvatorF=0x7f0a18d3;
	public static final int viewAvatorMine=0x7f0a18d4;
	public static final int viewAvatorMineBg=0x7f0a18d5;
	public static final int viewAvatorOuter=0x7f0a18d6;
	public static final int viewAvatorRival=0x7f0a18d7;
	public static final int viewAvatorRivalBg=0x7f0a18d8;
	public static final int viewAvatorS=0x7f0a18d9;
	public static final int viewAvatorShare=0x7f0a18da;
	public static final int viewAvatorT=0x7f0a18db;
	public static final int viewAwardContainer=0x7f0a18dc;
	public static final int viewAwardList=0x7f0a18dd;
	public static final int viewBack=0x7f0a18de;
	public static final int viewBackDst=0x7f0a18df;
	public static final int viewBackLeftDst=0x7f0a18e0;
	public static final int viewBackOri=0x7f0a18e1;
	/**
	 * viewBanner is 0x7f0a18e2. viewBannerS (0x7f0a18e5) and viewBanners (0x7f0a18e6) differ only
	 * in the case of their last letter and are separate ids, with 'S' (0x53) sorting below 's'
	 * (0x73).
	 */
	public static final int viewBanner=0x7f0a18e2;
	public static final int viewBannerF=0x7f0a18e3;
	public static final int viewBannerInfo=0x7f0a18e4;
	public static final int viewBannerS=0x7f0a18e5;
	public static final int viewBanners=0x7f0a18e6;
	public static final int viewBeiLabel=0x7f0a18e7;
	public static final int viewBeiTime=0x7f0a18e8;
	public static final int viewBg=0x7f0a18e9;
	public static final int viewBgBottom=0x7f0a18ea;
	public static final int viewBgTop=0x7f0a18eb;
	public static final int viewBind=0x7f0a18ec;
	public static final int viewBookInfo=0x7f0a18ed;
	/**
	 * viewBottom (0x7f0a18ee) through viewBottomSpeech (0x7f0a18f9) take twelve consecutive
	 * values. viewBottomMsg and viewBottomMsg2 are adjacent at 0x7f0a18f5 and 0x7f0a18f6.
	 */
	public static final int viewBottom=0x7f0a18ee;
	public static final int viewBottomBar=0x7f0a18ef;
	public static final int viewBottomContainer=0x7f0a18f0;
	public static final int viewBottomContent=0x7f0a18f1;
	public static final int viewBottomDivider=0x7f0a18f2;
	public static final int viewBottomGroup=0x7f0a18f3;
	public static final int viewBottomLine=0x7f0a18f4;
	public static final int viewBottomMsg=0x7f0a18f5;
	public static final int viewBottomMsg2=0x7f0a18f6;
	public static final int viewBottomShadow=0x7f0a18f7;
	public static final int viewBottomSpace=0x7f0a18f8;
	public static final int viewBottomSpeech=0x7f0a18f9;
	public static final int viewCalendar=0x7f0a18fa;
	public static final int viewCancel=0x7f0a18fb;
	public static final int viewCard=0x7f0a18fc;
	public static final int viewCardBottomer=0x7f0a18fd;
	public static final int viewCardContent=0x7f0a18fe;
	public static final int viewCardLabel=0x7f0a18ff;
	public static final int viewCardNum=0x7f0a1900;
	public static final int viewCardTab=0x7f0a1901;
	public static final int viewCards=0x7f0a1902;
	public static final int viewCatalogue=0x7f0a1903;
	public static final int viewChart=0x7f0a1904;
	public static final int viewChartGroup=0x7f0a1905;
	public static final int viewCheck=0x7f0a1906;
	public static final int viewCheckDay=0x7f0a1907;
	public static final int viewCheckGroup=0x7f0a1908;
	/**
	 * viewChiefAvator (0x7f0a1909), viewChiefAvator2 (0x7f0a190a) and viewChiefAvatorBg2
	 * (0x7f0a190b) are three distinct ids. The digit-suffixed name sorts before the Bg name
	 * because '2' is below 'B'.
	 */
	public static final int viewChiefAvator=0x7f0a1909;
	public static final int viewChiefAvator2=0x7f0a190a;
	public static final int viewChiefAvatorBg2=0x7f0a190b;
	public static final int viewChildrenNum=0x7f0a190c;
	public static final int viewCircle=0x7f0a190d;
	public static final int viewCityAreas=0x7f0a190e;
	public static final int viewClock=0x7f0a190f;
	public static final int viewClockIcon=0x7f0a1910;
	public static final int viewClose=0x7f0a1911;
	public static final int viewCloseStep2=0x7f0a1912;
	public static final int viewCoin=0x7f0a1913;
	public static final int viewCoinNum=0x7f0a1914;
	public static final int viewCollect=0x7f0a1915;
	public static final int viewCollectContainer=0x7f0a1916;
	public static final int viewCollectContent=0x7f0a1917;
	public static final int viewCollectLabel=0x7f0a1918;
	/**
	 * viewColumnAll (0x7f0a1919), viewColumnAllSelector and viewColumnAllSelectorDst each extend
	 * the previous name, so they are consecutive, and viewColumnInfo and viewColumnTop follow.
	 */
	public static final int viewColumnAll=0x7f0a1919;
	public static final int viewColumnAllSelector=0x7f0a191a;
	public static final int viewColumnAllSelectorDst=0x7f0a191b;
	public static final int viewColumnInfo=0x7f0a191c;
	public static final int viewColumnTop=0x7f0a191d;
	public static final int viewCommit=0x7f0a191e;
	public static final int viewComposition=0x7f0a191f;
	public static final int viewCompositionNum=0x7f0a1920;
	public static final int viewConfirm=0x7f0a1921;
	public static final int viewCongratulations=0x7f0a1922;
	public static final int viewConsult=0x7f0a1923;
	public static final int viewContainer=0x7f0a1924;
	public static final int viewContainerGroup=0x7f0a1925;
	public static final int viewContainerMock=0x7f0a1926;
	public static final int viewContainerParent=0x7f0a1927;
	public static final int viewContent=0x7f0a1928;
	public static final int viewContentBg=0x7f0a1929;
	public static final int viewContentContainer=0x7f0a192a;
	public static final int viewContentGroup=0x7f0a192b;
	public static final int viewContentParent=0x7f0a192c;
	public static final int viewContentResult=0x7f0a192d;
	public static final int viewContentResultWait=0x7f0a192e;
	public static final int viewContentTitle=0x7f0a192f;
	public static final int viewContentTop=0x7f0a1930;
	public static final int viewContinue=0x7f0a1931;
	public static final int viewContinueStudy=0x7f0a1932;
	public static final int viewControlContainer=0x7f0a1933;
	/**
	 * viewCorrect is 0x7f0a1934, and its nine extensions follow to viewCorrectSevenLabel at
	 * 0x7f0a193b. viewCorrectAvarageIcon and viewCorrectAvarageLabel come first because 'A' is the
	 * lowest suffix letter.
	 */
	public static final int viewCorrect=0x7f0a1934;
	public static final int viewCorrectAvarageIcon=0x7f0a1935;
	public static final int viewCorrectAvarageLabel=0x7f0a1936;
	public static final int viewCorrectContainer=0x7f0a1937;
	public static final int viewCorrectCountChart=0x7f0a1938;
	public static final int viewCorrectDataMineLabel=0x7f0a1939;
	public static final int viewCorrectLabel=0x7f0a193a;
	public static final int viewCorrectSevenLabel=0x7f0a193b;
	public static final int viewCount=0x7f0a193c;
	public static final int viewCountDown=0x7f0a193d;
	/**
	 * viewCourse1 to viewCourse3 are 0x7f0a193e to 0x7f0a1940, so viewCourse1 + 2 equals
	 * viewCourse3 here. viewCourseAnalysis follows at 0x7f0a1941 because digits sort below
	 * uppercase letters.
	 */
	public static final int viewCourse1=0x7f0a193e;
	public static final int viewCourse2=0x7f0a193f;
	public static final int viewCourse3=0x7f0a1940;
	public static final int viewCourseAnalysis=0x7f0a1941;
	public static final int viewCourseBottom=0x7f0a1942;
	public static final int viewCourseContainer=0x7f0a1943;
	public static final int viewCourseContent=0x7f0a1944;
	public static final int viewCourseContentContainer=0x7f0a1945;
	public static final int viewCourseItemContainer=0x7f0a1946;
	public static final int viewCourseTime=0x7f0a1947;
	public static final int viewCourseTitle=0x7f0a1948;
	public static final int viewCover=0x7f0a1949;
	public static final int viewCrown=0x7f0a194a;
	public static final int viewCrownMine=0x7f0a194b;
	public static final int viewCrownRival=0x7f0a194c;
	/**
	 * viewCurrLevel through viewCurrWeekRank (0x7f0a194d to 0x7f0a1950) precede viewCurrentPro
	 * (0x7f0a1951), because every uppercase letter after 'Curr' sorts below the lowercase 'e'.
	 */
	public static final int viewCurrLevel=0x7f0a194d;
	public static final int viewCurrMatching=0x7f0a194e;
	public static final int viewCurrProgress=0x7f0a194f;
	public static final int viewCurrWeekRank=0x7f0a1950;
	public static final int viewCurrentPro=0x7f0a1951;
	public static final int viewDailyLabel=0x7f0a1952;
	public static final int viewDailyRewardContainer=0x7f0a1953;
	public static final int viewDashLine=0x7f0a1954;
	public static final int viewDataMineLabel=0x7f0a1955;
	public static final int viewDate=0x7f0a1956;
	public static final int viewDateLabel=0x7f0a1957;
	public static final int viewDateNext=0x7f0a1958;
	public static final int viewDatePre=0x7f0a1959;
	/**
	 * viewDay1 to viewDay5 are 0x7f0a195a to 0x7f0a195e, viewDayLabel is 0x7f0a195f, and
	 * viewDayLabel1 to viewDayLabel5 are 0x7f0a1960 to 0x7f0a1964. Here viewDayLabeln equals
	 * viewDayn + 6. For example, viewDay3 + 6 = 0x7f0a1962 = viewDayLabel3.
	 */
	public static final int viewDay1=0x7f0a195a;
	public static final int viewDay2=0x7f0a195b;
	public static final int viewDay3=0x7f0a195c;
	public static final int viewDay4=0x7f0a195d;
	public static final int viewDay5=0x7f0a195e;
	public static final int viewDayLabel=0x7f0a195f;
	public static final int viewDayLabel1=0x7f0a1960;
	public static final int viewDayLabel2=0x7f0a1961;
	public static final int viewDayLabel3=0x7f0a1962;
	public static final int viewDayLabel4=0x7f0a1963;
	public static final int viewDayLabel5=0x7f0a1964;
	/**
	 * viewDayMax, viewDayMaxLabel, viewDayMaxMin, viewDayNight and viewDayNum take 0x7f0a1965 to
	 * 0x7f0a1969. viewDays, viewDaysGroup and viewDaysLabel follow because lowercase 's' sorts
	 * above every uppercase letter after 'viewDay'.
	 */
	public static final int viewDayMax=0x7f0a1965;
	public static final int viewDayMaxLabel=0x7f0a1966;
	public static final int viewDayMaxMin=0x7f0a1967;
	public static final int viewDayNight=0x7f0a1968;
	public static final int viewDayNum=0x7f0a1969;
	public static final int viewDays=0x7f0a196a;
	public static final int viewDaysGroup=0x7f0a196b;
	public static final int viewDaysLabel=0x7f0a196c;
	public static final int viewDecF=0x7f0a196d;
	public static final int viewDecS=0x7f0a196e;
	public static final int viewDecT=0x7f0a196f;
	public static final int viewDefeatInfoLabel=0x7f0a1970;
	public static final int viewDelete=0x7f0a1971;
	public static final int viewDesc=0x7f0a1972;
	public static final int viewDescLabel=0x7f0a1973;
	public static final int viewDetail=0x7f0a1974;
	public static final int viewDetailContainer=0x7f0a1975;
	public static final int viewDetailIcon=0x7f0a1976;
	public static final int viewDetailLabel=0x7f0a1977;
	public static final int viewDetailSelector=0x7f0a1978;
	public static final int viewDetailTitle=0x7f0a1979;
	public static final int viewDialog=0x7f0a197a;
	public static final int viewDir=0x7f0a197b;
	public static final int viewDirContent=0x7f0a197c;
	public static final int viewDirLabel=0x7f0a197d;
	public static final int viewDirSelector=0x7f0a197e;
	/**
	 * viewDivider (0x7f0a197f), viewDividerHor, viewDividerLine and viewDividerVertical take four
	 * consecutive values, ordered H, L, V.
	 */
	public static final int viewDivider=0x7f0a197f;
	public static final int viewDividerHor=0x7f0a1980;
	public static final int viewDividerLine=0x7f0a1981;
	public static final int viewDividerVertical=0x7f0a1982;
	public static final int viewDocIcon=0x7f0a1983;
	public static final int viewDocLabel=0x7f0a1984;
	public static final int viewDot=0x7f0a1985;
	public static final int viewDownload=0x7f0a1986;
	public static final int viewDownloadContainer=0x7f0a1987;
	public static final int viewDownloadIcon=0x7f0a1988;
	public static final int viewDst=0x7f0a1989;
	public static final int viewDstContent=0x7f0a198a;
	public static final int viewDuration=0x7f0a198b;
	public static final int viewDurationGroup=0x7f0a198c;
	public static final int viewDurationLabel=0x7f0a198d;
	/**
	 * viewEbookContent and viewEbookSmart (0x7f0a198e, 0x7f0a198f) precede viewEditContent,
	 * viewError and the viewExam names, ordered by the letter after 'viewE': b, d, r, x.
	 */
	public static final int viewEbookContent=0x7f0a198e;
	public static final int viewEbookSmart=0x7f0a198f;
	public static final int viewEditContent=0x7f0a1990;
	public static final int viewError=0x7f0a1991;
	public static final int viewExam=0x7f0a1992;
	public static final int viewExamNum=0x7f0a1993;
	public static final int viewExamNumLabel=0x7f0a1994;
	/**
	 * viewExercise is 0x7f0a1995, with viewExerciseBottomer, viewExerciseContainer,
	 * viewExerciseLabel, viewExerciseNum and viewExercisePos at 0x7f0a1996 to 0x7f0a199a.
	 */
	public static final int viewExercise=0x7f0a1995;
	public static final int viewExerciseBottomer=0x7f0a1996;
	public static final int viewExerciseContainer=0x7f0a1997;
	public static final int viewExerciseLabel=0x7f0a1998;
	public static final int viewExerciseNum=0x7f0a1999;
	/**
	 * viewExercisePos is 0x7f0a199a, and viewExerciseTab follows at 0x7f0a199b, one apart, so the
	 * sequence runs on unbroken through the declarations below.
	 */
	public static final int viewExercisePos=0x7f0a199a;

    /**
     * This file is an excerpt of a larger generated class. It holds one section of the
     * view identifier constants, running from viewExerciseTab through viewSignIcon2.
     */
    public static final int viewExerciseTab = 0x7f0a199b;
    /**
     * viewExerciseTime (0x7f0a199c) follows viewExerciseTab because 'Ta' sorts below 'Ti'.
     */
    public static final int viewExerciseTime = 0x7f0a199c;
    public static final int viewEye = 0x7f0a199d;
    public static final int viewEyeClose = 0x7f0a199e;
    public static final int viewF = 0x7f0a199f;
    /**
     * viewFail is 0x7f0a19a0, and viewFailCount, viewFailIcon, viewFailLabel and viewFailTip
     * follow at 0x7f0a19a1 to 0x7f0a19a4.
     */
    public static final int viewFail = 0x7f0a19a0;
    public static final int viewFailCount = 0x7f0a19a1;
    public static final int viewFailIcon = 0x7f0a19a2;
    public static final int viewFailLabel = 0x7f0a19a3;
    public static final int viewFailTip = 0x7f0a19a4;
    /**
     * viewFb (0x7f0a19a5) precedes viewFbConfirm, viewFbGroup, viewFbIcon and viewFbLabel
     * (0x7f0a19a6 to 0x7f0a19a9) as their prefix.
     */
    public static final int viewFb = 0x7f0a19a5;
    public static final int viewFbConfirm = 0x7f0a19a6;
    public static final int viewFbGroup = 0x7f0a19a7;
    public static final int viewFbIcon = 0x7f0a19a8;
    public static final int viewFbLabel = 0x7f0a19a9;
    public static final int viewFinishIcon = 0x7f0a19aa;
    public static final int viewFinishImg = 0x7f0a19ab;
    public static final int viewFinishProgress = 0x7f0a19ac;
    public static final int viewFloat = 0x7f0a19ad;
    public static final int viewFocus = 0x7f0a19ae;
    public static final int viewFocusDst = 0x7f0a19af;
    public static final int viewGiftIcon = 0x7f0a19b0;
    public static final int viewGiftLabel = 0x7f0a19b1;
    public static final int viewGiveup = 0x7f0a19b2;
    public static final int viewGo = 0x7f0a19b3;
    /**
     * viewGroup1 to viewGroup5 are 0x7f0a19b4 to 0x7f0a19b8, so viewGroup1 + n - 1 gives
     * viewGroupn for n from 1 to 5. viewGroupLeft, viewGroupMiddle, viewGroupRight and
     * viewGroupTop follow at 0x7f0a19b9 to 0x7f0a19bc.
     */
    public static final int viewGroup1 = 0x7f0a19b4;
    public static final int viewGroup2 = 0x7f0a19b5;
    public static final int viewGroup3 = 0x7f0a19b6;
    public static final int viewGroup4 = 0x7f0a19b7;
    public static final int viewGroup5 = 0x7f0a19b8;
    public static final int viewGroupLeft = 0x7f0a19b9;
    public static final int viewGroupMiddle = 0x7f0a19ba;
    public static final int viewGroupRight = 0x7f0a19bb;
    public static final int viewGroupTop = 0x7f0a19bc;
    public static final int viewGuide = 0x7f0a19bd;
    public static final int viewGuideMine = 0x7f0a19be;
    public static final int viewGuideRival = 0x7f0a19bf;
    public static final int viewHeader1 = 0x7f0a19c0;
    public static final int viewHeader2 = 0x7f0a19c1;
    public static final int viewHomeContent = 0x7f0a19c2;
    public static final int viewHomeDivider = 0x7f0a19c3;
    public static final int viewHomeTitle = 0x7f0a19c4;
    public static final int viewHomeWork = 0x7f0a19c5;
    public static final int viewHomeWorkBg = 0x7f0a19c6;
    public static final int viewHomeWorkMockArea = 0x7f0a19c7;
    public static final int viewHomeWorkStatus = 0x7f0a19c8;
    /**
     * viewHorDivider and viewHorSpace (0x7f0a19c9, 0x7f0a19ca) precede viewHorizon (0x7f0a19cb)
     * because 'D' and 'S' sort below 'i'. viewHorizonLine and viewHorizonSpace follow.
     */
    public static final int viewHorDivider = 0x7f0a19c9;
    public static final int viewHorSpace = 0x7f0a19ca;
    public static final int viewHorizon = 0x7f0a19cb;
    public static final int viewHorizonLine = 0x7f0a19cc;
    public static final int viewHorizonSpace = 0x7f0a19cd;
    /**
     * viewHourLabel (0x7f0a19ce) is followed by viewHourLabelF, viewHourLabelS and viewHourLabelT
     * at 0x7f0a19cf to 0x7f0a19d1. These three are consecutive because no other name sorts between
     * them.
     */
    public static final int viewHourLabel = 0x7f0a19ce;
    public static final int viewHourLabelF = 0x7f0a19cf;
    public static final int viewHourLabelS = 0x7f0a19d0;
    public static final int viewHourLabelT = 0x7f0a19d1;
    public static final int viewIcon = 0x7f0a19d2;
    public static final int viewIconClose = 0x7f0a19d3;
    public static final int viewIconInvite = 0x7f0a19d4;
    public static final int viewIconRightMine = 0x7f0a19d5;
    public static final int viewIconRightRival = 0x7f0a19d6;
    public static final int viewIconTimeMine = 0x7f0a19d7;
    public static final int viewIconTimeRival = 0x7f0a19d8;
    /**
     * viewImage (0x7f0a19d9) and viewImg (0x7f0a19da) are distinct ids. viewImage sorts first
     * because 'a' is below 'g'.
     */
    public static final int viewImage = 0x7f0a19d9;
    public static final int viewImg = 0x7f0a19da;
    public static final int viewImgContent = 0x7f0a19db;
    public static final int viewIncrease = 0x7f0a19dc;
    public static final int viewIncreaseArrow = 0x7f0a19dd;
    public static final int viewIndicator = 0x7f0a19de;
    public static final int viewIndicatorContainer = 0x7f0a19df;
    /**
     * viewInfo is 0x7f0a19e0, and its eleven extensions run to viewInfoStarLabel at 0x7f0a19eb.
     * viewInfoHYLabel and viewInfoJLLabel come between viewInfoContent and viewInfoLabel because
     * 'H' and 'J' sort below 'L'.
     */
    public static final int viewInfo = 0x7f0a19e0;
    public static final int viewInfoBg = 0x7f0a19e1;
    public static final int viewInfoContainer = 0x7f0a19e2;
    public static final int viewInfoContent = 0x7f0a19e3;
    public static final int viewInfoHYLabel = 0x7f0a19e4;
    public static final int viewInfoJLLabel = 0x7f0a19e5;
    public static final int viewInfoLabel = 0x7f0a19e6;
    public static final int viewInfoLv = 0x7f0a19e7;
    public static final int viewInfoMsg = 0x7f0a19e8;
    public static final int viewInfoRock = 0x7f0a19e9;
    public static final int viewInfoStar = 0x7f0a19ea;
    public static final int viewInfoStarLabel = 0x7f0a19eb;
    public static final int viewInner = 0x7f0a19ec;
    /**
     * viewInput is 0x7f0a19ed, with viewInputBottom, viewInputContainer, viewInputPopContainer,
     * viewInputSend and viewInputTop following at 0x7f0a19ee to 0x7f0a19f2.
     */
    public static final int viewInput = 0x7f0a19ed;
    public static final int viewInputBottom = 0x7f0a19ee;
    public static final int viewInputContainer = 0x7f0a19ef;
    public static final int viewInputPopContainer = 0x7f0a19f0;
    public static final int viewInputSend = 0x7f0a19f1;
    public static final int viewInputTop = 0x7f0a19f2;
    public static final int viewIntro = 0x7f0a19f3;
    public static final int viewIntroAll = 0x7f0a19f4;
    public static final int viewInvite = 0x7f0a19f5;
    public static final int viewItem = 0x7f0a19f6;
    public static final int viewItemContainer = 0x7f0a19f7;
    public static final int viewItemTitle = 0x7f0a19f8;
    public static final int viewJaw = 0x7f0a19f9;
    public static final int viewJoin = 0x7f0a19fa;
    public static final int viewJoinInfo = 0x7f0a19fb;
    public static final int viewJoinInfoLabel = 0x7f0a19fc;
    /**
     * viewKeyBoard (0x7f0a19fd), viewKeyBoardArea and viewKeyBoardIcon precede viewKeyImg
     * (0x7f0a1a00) because 'B' sorts below 'I'.
     */
    public static final int viewKeyBoard = 0x7f0a19fd;
    public static final int viewKeyBoardArea = 0x7f0a19fe;
    public static final int viewKeyBoardIcon = 0x7f0a19ff;
    public static final int viewKeyImg = 0x7f0a1a00;
    public static final int viewKeyInfo = 0x7f0a1a01;
    public static final int viewKeyPointContent = 0x7f0a1a02;
    /**
     * viewKnow (0x7f0a1a03) and viewKnown (0x7f0a1a04) are separate ids one apart.
     */
    public static final int viewKnow = 0x7f0a1a03;
    public static final int viewKnown = 0x7f0a1a04;
    /**
     * viewLabalSavePic (0x7f0a1a05) sorts just before viewLabel (0x7f0a1a06) because 'Laba' is
     * below 'Labe'. It is a different id from viewSavePic (0x7f0a1b2b).
     */
    public static final int viewLabalSavePic = 0x7f0a1a05;
    /**
     * viewLabel is 0x7f0a1a06, and its extensions run to viewLabels at 0x7f0a1a12. viewLabel_study
     * (0x7f0a1a11) sits after viewLabelWx and before viewLabels because 'W' < '_' < 's'.
     */
    public static final int viewLabel = 0x7f0a1a06;
    public static final int viewLabelAssist = 0x7f0a1a07;
    public static final int viewLabelContent = 0x7f0a1a08;
    public static final int viewLabelIncrease = 0x7f0a1a09;
    public static final int viewLabelInfo = 0x7f0a1a0a;
    public static final int viewLabelMine = 0x7f0a1a0b;
    public static final int viewLabelPop = 0x7f0a1a0c;
    public static final int viewLabelQQ = 0x7f0a1a0d;
    public static final int viewLabelRival = 0x7f0a1a0e;
    public static final int viewLabelSign = 0x7f0a1a0f;
    public static final int viewLabelWx = 0x7f0a1a10;
    public static final int viewLabel_study = 0x7f0a1a11;
    public static final int viewLabels = 0x7f0a1a12;
    public static final int viewLast = 0x7f0a1a13;
    public static final int viewLastStudy = 0x7f0a1a14;
    public static final int viewLeft = 0x7f0a1a15;
    public static final int viewLeftSpace = 0x7f0a1a16;
    public static final int viewLeftSpeed = 0x7f0a1a17;
    public static final int viewLessonOrder = 0x7f0a1a18;
    /**
     * viewLevel1 to viewLevel4 step by two, 0x7f0a1a19, 0x7f0a1a1b, 0x7f0a1a1d and 0x7f0a1a1f,
     * because each viewLevelnLabel sits directly after its viewLeveln. Here viewLeveln =
     * viewLevel1 + 2 × (n − 1); for n = 3 that gives 0x7f0a1a1d.
     */
    public static final int viewLevel1 = 0x7f0a1a19;
    public static final int viewLevel1Label = 0x7f0a1a1a;
    public static final int viewLevel2 = 0x7f0a1a1b;
    public static final int viewLevel2Label = 0x7f0a1a1c;
    public static final int viewLevel3 = 0x7f0a1a1d;
    public static final int viewLevel3Label = 0x7f0a1a1e;
    public static final int viewLevel4 = 0x7f0a1a1f;
    public static final int viewLevel4Label = 0x7f0a1a20;
    /**
     * viewLevelIcon (0x7f0a1a21) precedes viewLevelUpIcon (0x7f0a1a22) because 'I' < 'U'.
     * viewLevelUpIcon precedes viewLevelupInfo because 'U' < 'u'. viewLeveupContainer (0x7f0a1a25)
     * follows all of them because 'Levelu' is below 'Leveu' at the sixth letter ('l' < 'u').
     */
    public static final int viewLevelIcon = 0x7f0a1a21;
    public static final int viewLevelUpIcon = 0x7f0a1a22;
    public static final int viewLevelupInfo = 0x7f0a1a23;
    public static final int viewLevelupKnow = 0x7f0a1a24;
    public static final int viewLeveupContainer = 0x7f0a1a25;
    /**
     * viewLine is 0x7f0a1a26, viewLine1 and viewLine2 follow at 0x7f0a1a27 and 0x7f0a1a28, and
     * viewLineBottom through viewLineVertical2 take 0x7f0a1a29 to 0x7f0a1a32.
     */
    public static final int viewLine = 0x7f0a1a26;
    public static final int viewLine1 = 0x7f0a1a27;
    public static final int viewLine2 = 0x7f0a1a28;
    public static final int viewLineBottom = 0x7f0a1a29;
    public static final int viewLineBottomVer = 0x7f0a1a2a;
    public static final int viewLineCenter = 0x7f0a1a2b;
    public static final int viewLineDivider = 0x7f0a1a2c;
    public static final int viewLineHor = 0x7f0a1a2d;
    public static final int viewLineProgress = 0x7f0a1a2e;
    public static final int viewLineTop = 0x7f0a1a2f;
    public static final int viewLineVer = 0x7f0a1a30;
    public static final int viewLineVertical = 0x7f0a1a31;
    public static final int viewLineVertical2 = 0x7f0a1a32;
    public static final int viewLink = 0x7f0a1a33;
    public static final int viewLinkAgree = 0x7f0a1a34;
    public static final int viewLinkIcon = 0x7f0a1a35;
    /**
     * viewListenContainer through viewListenTime take 0x7f0a1a36 to 0x7f0a1a3c.
     * viewListenProgressInfo and viewListenProgressInfoBg are adjacent.
     */
    public static final int viewListenContainer = 0x7f0a1a36;
    public static final int viewListenLabel = 0x7f0a1a37;
    public static final int viewListenProgressBg = 0x7f0a1a38;
    public static final int viewListenProgressCover = 0x7f0a1a39;
    public static final int viewListenProgressInfo = 0x7f0a1a3a;
    public static final int viewListenProgressInfoBg = 0x7f0a1a3b;
    public static final int viewListenTime = 0x7f0a1a3c;
    public static final int viewLiveContainer = 0x7f0a1a3d;
    public static final int viewLiveIcon = 0x7f0a1a3e;
    public static final int viewLiveInfo = 0x7f0a1a3f;
    public static final int viewLiving = 0x7f0a1a40;
    public static final int viewLm = 0x7f0a1a41;
    public static final int viewLmGroup = 0x7f0a1a42;
    /**
     * viewLocalSave and viewLocalSaveIcon (0x7f0a1a43, 0x7f0a1a44) come before viewLocation
     * (0x7f0a1a45) because 'Locala' is below 'Locati'. viewLocation1 to viewLocation5 are
     * 0x7f0a1a46 to 0x7f0a1a4a, so viewLocation + n gives viewLocationn.
     */
    public static final int viewLocalSave = 0x7f0a1a43;
    public static final int viewLocalSaveIcon = 0x7f0a1a44;
    public static final int viewLocation = 0x7f0a1a45;
    public static final int viewLocation1 = 0x7f0a1a46;
    public static final int viewLocation2 = 0x7f0a1a47;
    public static final int viewLocation3 = 0x7f0a1a48;
    public static final int viewLocation4 = 0x7f0a1a49;
    public static final int viewLocation5 = 0x7f0a1a4a;
    public static final int viewMallLabel = 0x7f0a1a4b;
    public static final int viewMapCount = 0x7f0a1a4c;
    public static final int viewMarkIcon = 0x7f0a1a4d;
    public static final int viewMaterial = 0x7f0a1a4e;
    public static final int viewMaterialAuto = 0x7f0a1a4f;
    public static final int viewMaterialHeaderContainer = 0x7f0a1a50;
    public static final int viewMaterialSmart = 0x7f0a1a51;
    /**
     * viewMedal (0x7f0a1a52) precedes viewMenu (0x7f0a1a53), which precedes viewMenuClose,
     * viewMenuContainer, viewMenuContent, viewMenuList and viewMenuTitle at 0x7f0a1a54 to
     * 0x7f0a1a58.
     */
    public static final int viewMedal = 0x7f0a1a52;
    public static final int viewMenu = 0x7f0a1a53;
    public static final int viewMenuClose = 0x7f0a1a54;
    public static final int viewMenuContainer = 0x7f0a1a55;
    public static final int viewMenuContent = 0x7f0a1a56;
    public static final int viewMenuList = 0x7f0a1a57;
    public static final int viewMenuTitle = 0x7f0a1a58;
    public static final int viewMiddle1 = 0x7f0a1a59;
    public static final int viewMiddle2 = 0x7f0a1a5a;
    public static final int viewMiddleContent = 0x7f0a1a5b;
    public static final int viewMiddleGroup = 0x7f0a1a5c;
    public static final int viewMiddleSpace = 0x7f0a1a5d;
    /**
     * viewMinLabel (0x7f0a1a5e) precedes viewMind (0x7f0a1a5f) because 'L' sorts below 'd'. The
     * seven viewMind names run to viewMindView at 0x7f0a1a65.
     */
    public static final int viewMinLabel = 0x7f0a1a5e;
    public static final int viewMind = 0x7f0a1a5f;
    public static final int viewMindContent = 0x7f0a1a60;
    public static final int viewMindEnter = 0x7f0a1a61;
    public static final int viewMindMap = 0x7f0a1a62;
    public static final int viewMindMapNode = 0x7f0a1a63;
    public static final int viewMindTreeNode = 0x7f0a1a64;
    public static final int viewMindView = 0x7f0a1a65;
    public static final int viewMineAvator = 0x7f0a1a66;
    public static final int viewMineBg = 0x7f0a1a67;
    /**
     * viewMinute is 0x7f0a1a68 and viewMinuteF is 0x7f0a1a69. The four label names take 0x7f0a1a6a
     * to 0x7f0a1a6d, and viewMinuteS and viewMinuteT come after at 0x7f0a1a6e and 0x7f0a1a6f,
     * since 'F' < 'L' < 'S' < 'T'. The F, S and T ids are therefore not evenly spaced: F to S is
     * five, S to T is one.
     */
    public static final int viewMinute = 0x7f0a1a68;
    public static final int viewMinuteF = 0x7f0a1a69;
    public static final int viewMinuteLabel = 0x7f0a1a6a;
    public static final int viewMinuteLabelF = 0x7f0a1a6b;
    public static final int viewMinuteLabelS = 0x7f0a1a6c;
    public static final int viewMinuteLabelT = 0x7f0a1a6d;
    public static final int viewMinuteS = 0x7f0a1a6e;
    public static final int viewMinuteT = 0x7f0a1a6f;
    public static final int viewMission = 0x7f0a1a70;
    public static final int viewMkdsContainer = 0x7f0a1a71;
    public static final int viewMkdsContent = 0x7f0a1a72;
    public static final int viewMockContainer = 0x7f0a1a73;
    public static final int viewModelLabel = 0x7f0a1a74;
    public static final int viewMonth = 0x7f0a1a75;
    /**
     * viewMore is 0x7f0a1a76. viewMoreDes, viewMoreDesAnim and viewMoreDesContainer take
     * 0x7f0a1a79 to 0x7f0a1a7b, and viewMoreMenu and viewMoreSettingContainer follow at 0x7f0a1a7c
     * and 0x7f0a1a7d.
     */
    public static final int viewMore = 0x7f0a1a76;
    public static final int viewMoreAnim = 0x7f0a1a77;
    public static final int viewMoreContainer = 0x7f0a1a78;
    public static final int viewMoreDes = 0x7f0a1a79;
    public static final int viewMoreDesAnim = 0x7f0a1a7a;
    public static final int viewMoreDesContainer = 0x7f0a1a7b;
    public static final int viewMoreMenu = 0x7f0a1a7c;
    public static final int viewMoreSettingContainer = 0x7f0a1a7d;
    public static final int viewMorning = 0x7f0a1a7e;
    public static final int viewMorningContent = 0x7f0a1a7f;
    public static final int viewMorningHeader = 0x7f0a1a80;
    public static final int viewName = 0x7f0a1a81;
    public static final int viewNext = 0x7f0a1a82;
    public static final int viewNextCourse = 0x7f0a1a83;
    public static final int viewNextMonth = 0x7f0a1a84;
    /**
     * viewNick (0x7f0a1a85), viewNickMine, viewNickName, viewNickNameF, viewNickNameS,
     * viewNickNameT and viewNickRival take seven consecutive values. Here the F, S and T names are
     * consecutive, unlike the viewMinute set.
     */
    public static final int viewNick = 0x7f0a1a85;
    public static final int viewNickMine = 0x7f0a1a86;
    public static final int viewNickName = 0x7f0a1a87;
    public static final int viewNickNameF = 0x7f0a1a88;
    public static final int viewNickNameS = 0x7f0a1a89;
    public static final int viewNickNameT = 0x7f0a1a8a;
    public static final int viewNickRival = 0x7f0a1a8b;
    /**
     * viewNoData (0x7f0a1a8d) and viewNodata (0x7f0a1a91) are different ids, as are
     * viewNoDataLabel (0x7f0a1a90) and viewNodataLabel (0x7f0a1a92). The uppercase 'D' group comes
     * first.
     */
    public static final int viewNoAnswer = 0x7f0a1a8c;
    public static final int viewNoData = 0x7f0a1a8d;
    public static final int viewNoDataContainer = 0x7f0a1a8e;
    public static final int viewNoDataImg = 0x7f0a1a8f;
    public static final int viewNoDataLabel = 0x7f0a1a90;
    public static final int viewNodata = 0x7f0a1a91;
    public static final int viewNodataLabel = 0x7f0a1a92;
    public static final int viewNote = 0x7f0a1a93;
    public static final int viewNum = 0x7f0a1a94;
    public static final int viewObjective = 0x7f0a1a95;
    public static final int viewObjectiveNum = 0x7f0a1a96;
    /**
     * viewObtain, viewObtainMock and viewObtainVip take 0x7f0a1a97 to 0x7f0a1a99.
     * viewObtaionContainer follows at 0x7f0a1a9a because 'Obtain' sorts below 'Obtaio' ('n' <
     * 'o').
     */
    public static final int viewObtain = 0x7f0a1a97;
    public static final int viewObtainMock = 0x7f0a1a98;
    public static final int viewObtainVip = 0x7f0a1a99;
    public static final int viewObtaionContainer = 0x7f0a1a9a;
    public static final int viewOk = 0x7f0a1a9b;
    public static final int viewOrder = 0x7f0a1a9c;
    public static final int viewOri = 0x7f0a1a9d;
    public static final int viewOtherLabel = 0x7f0a1a9e;
    public static final int viewOtherTime = 0x7f0a1a9f;
    public static final int viewOuter = 0x7f0a1aa0;
    public static final int viewOval = 0x7f0a1aa1;
    public static final int viewOvalChart = 0x7f0a1aa2;
    public static final int viewOvalChartGroup = 0x7f0a1aa3;
    public static final int viewOvalTop = 0x7f0a1aa4;
    /**
     * viewPKContent (0x7f0a1aa5) sorts before viewPage because 'K' is below 'a', while
     * viewPkFriendStart and viewPkStart come much later at 0x7f0a1abb and 0x7f0a1abc. Case alone
     * separates them.
     */
    public static final int viewPKContent = 0x7f0a1aa5;
    /**
     * viewPage (0x7f0a1aa6), viewPager (0x7f0a1aa7) and viewPagerContent (0x7f0a1aa8) each extend
     * the previous name. viewPaperAll follows at 0x7f0a1aa9 because 'g' sorts below 'p'.
     */
    public static final int viewPage = 0x7f0a1aa6;
    public static final int viewPager = 0x7f0a1aa7;
    public static final int viewPagerContent = 0x7f0a1aa8;
    public static final int viewPaperAll = 0x7f0a1aa9;
    public static final int viewPaperLabel = 0x7f0a1aaa;
    public static final int viewPapersContent = 0x7f0a1aab;
    public static final int viewPart1 = 0x7f0a1aac;
    public static final int viewPart2 = 0x7f0a1aad;
    public static final int viewPassCount = 0x7f0a1aae;
    public static final int viewPassStar = 0x7f0a1aaf;
    public static final int viewPauseContainer = 0x7f0a1ab0;
    public static final int viewPauseGroup = 0x7f0a1ab1;
    public static final int viewPdf = 0x7f0a1ab2;
    public static final int viewPdfIcon = 0x7f0a1ab3;
    public static final int viewPdfTxt = 0x7f0a1ab4;
    public static final int viewPercentLabel = 0x7f0a1ab5;
    public static final int viewPersons = 0x7f0a1ab6;
    public static final int viewPhone = 0x7f0a1ab7;
    public static final int viewPhotoLabel = 0x7f0a1ab8;
    public static final int viewPic = 0x7f0a1ab9;
    public static final int viewPintuanContent = 0x7f0a1aba;
    public static final int viewPkFriendStart = 0x7f0a1abb;
    public static final int viewPkStart = 0x7f0a1abc;
    public static final int viewPlayArea = 0x7f0a1abd;
    /**
     * viewPoint is 0x7f0a1abe, and its six extensions follow to viewPoints at 0x7f0a1ac3.
     * viewPointsGroup and viewPointsLabel then come at 0x7f0a1ac4 and 0x7f0a1ac5.
     */
    public static final int viewPoint = 0x7f0a1abe;
    public static final int viewPointBg = 0x7f0a1abf;
    public static final int viewPointContainer = 0x7f0a1ac0;
    public static final int viewPointCount = 0x7f0a1ac1;
    public static final int viewPointIcon = 0x7f0a1ac2;
    public static final int viewPoints = 0x7f0a1ac3;
    public static final int viewPointsGroup = 0x7f0a1ac4;
    public static final int viewPointsLabel = 0x7f0a1ac5;
    public static final int viewPopTitle = 0x7f0a1ac6;
    public static final int viewPortraitMind = 0x7f0a1ac7;
    public static final int viewPosContent = 0x7f0a1ac8;
    public static final int viewPosition = 0x7f0a1ac9;
    public static final int viewPre = 0x7f0a1aca;
    public static final int viewPreArea = 0x7f0a1acb;
    public static final int viewPreMonth = 0x7f0a1acc;
    public static final int viewPredict = 0x7f0a1acd;
    public static final int viewPredictGroup = 0x7f0a1ace;
    public static final int viewPredictIcon = 0x7f0a1acf;
    public static final int viewPredictLabel = 0x7f0a1ad0;
    public static final int viewProductAll = 0x7f0a1ad1;
    public static final int viewProfessorBg = 0x7f0a1ad2;
    /**
     * viewProgress is 0x7f0a1ad3, followed by viewProgressBg, viewProgressCover, viewProgressLabel
     * and viewProgressStudy at 0x7f0a1ad4 to 0x7f0a1ad7.
     */
    public static final int viewProgress = 0x7f0a1ad3;
    public static final int viewProgressBg = 0x7f0a1ad4;
    public static final int viewProgressCover = 0x7f0a1ad5;
    public static final int viewProgressLabel = 0x7f0a1ad6;
    public static final int viewProgressStudy = 0x7f0a1ad7;
    public static final int viewPromotion = 0x7f0a1ad8;
    /**
     * viewQQ (0x7f0a1ad9) precedes viewQr (0x7f0a1ada) because 'Q' sorts below 'r'. The viewQr
     * names run to viewQrInfo at 0x7f0a1ade.
     */
    public static final int viewQQ = 0x7f0a1ad9;
    public static final int viewQr = 0x7f0a1ada;
    public static final int viewQrBgF = 0x7f0a1adb;
    public static final int viewQrCode = 0x7f0a1adc;
    public static final int viewQrCodeBg = 0x7f0a1add;
    public static final int viewQrInfo = 0x7f0a1ade;
    /**
     * viewQuesAvarageIcon through viewQuesSevenLabel take 0x7f0a1adf to 0x7f0a1ae6.
     * viewQuestionContainer follows at 0x7f0a1ae7 because the uppercase letter after 'Ques' sorts
     * below the lowercase 't'.
     */
    public static final int viewQuesAvarageIcon = 0x7f0a1adf;
    public static final int viewQuesAvarageLabel = 0x7f0a1ae0;
    public static final int viewQuesContent = 0x7f0a1ae1;
    public static final int viewQuesDataMineLabel = 0x7f0a1ae2;
    public static final int viewQuesImg = 0x7f0a1ae3;
    public static final int viewQuesLabel = 0x7f0a1ae4;
    public static final int viewQuesOrder = 0x7f0a1ae5;
    public static final int viewQuesSevenLabel = 0x7f0a1ae6;
    public static final int viewQuestionContainer = 0x7f0a1ae7;
    public static final int viewQuestionCountChart = 0x7f0a1ae8;
    public static final int viewQuestionIcon = 0x7f0a1ae9;
    public static final int viewQuestionInfo = 0x7f0a1aea;
    public static final int viewQuestionLabel = 0x7f0a1aeb;
    /**
     * viewRank is 0x7f0a1aec. viewRankMine (0x7f0a1af2) and viewRankMineLabel (0x7f0a1af3) come
     * after viewRankMinValue (0x7f0a1af1) because 'MinV' sorts below 'Mine' ('V' < 'e').
     */
    public static final int viewRank = 0x7f0a1aec;
    public static final int viewRankBottom = 0x7f0a1aed;
    public static final int viewRankCup = 0x7f0a1aee;
    public static final int viewRankIcon = 0x7f0a1aef;
    public static final int viewRankLabel = 0x7f0a1af0;
    public static final int viewRankMinValue = 0x7f0a1af1;
    public static final int viewRankMine = 0x7f0a1af2;
    public static final int viewRankMineLabel = 0x7f0a1af3;
    public static final int viewRankNum = 0x7f0a1af4;
    public static final int viewReadLabel = 0x7f0a1af5;
    public static final int viewRecord = 0x7f0a1af6;
    public static final int viewRecordInfo = 0x7f0a1af7;
    public static final int viewRecordInfoDate = 0x7f0a1af8;
    public static final int viewRecordInfoPass = 0x7f0a1af9;
    public static final int viewRecordInfoStudyTime = 0x7f0a1afa;
    /**
     * viewRepeatSignleCard (0x7f0a1afe) and its Divider precede viewRepeatSingleBook (0x7f0a1b00)
     * because 'Sign' sorts below 'Sing' ('g' 0x67 < 'n' 0x6e).
     */
    public static final int viewRepeatAllBook = 0x7f0a1afb;
    public static final int viewRepeatBg = 0x7f0a1afc;
    public static final int viewRepeatContainer = 0x7f0a1afd;
    public static final int viewRepeatSignleCard = 0x7f0a1afe;
    public static final int viewRepeatSignleCardDivider = 0x7f0a1aff;
    public static final int viewRepeatSingleBook = 0x7f0a1b00;
    public static final int viewRepeatSingleBookDivider = 0x7f0a1b01;
    public static final int viewReport = 0x7f0a1b02;
    public static final int viewReward = 0x7f0a1b03;
    public static final int viewRewardAccept = 0x7f0a1b04;
    /**
     * viewRewardContainer1 to 5 are 0x7f0a1b05 to 0x7f0a1b09, viewRewardInfo1 to 5 are 0x7f0a1b0c
     * to 0x7f0a1b10, and viewRewardStatus1 to 5 are 0x7f0a1b12 to 0x7f0a1b16. Here viewRewardInfon
     * is viewRewardContainern + 7 and viewRewardStatusn is viewRewardContainern + 13. For example,
     * 0x7f0a1b07 + 13 = 0x7f0a1b14.
     */
    public static final int viewRewardContainer1 = 0x7f0a1b05;
    public static final int viewRewardContainer2 = 0x7f0a1b06;
    public static final int viewRewardContainer3 = 0x7f0a1b07;
    public static final int viewRewardContainer4 = 0x7f0a1b08;
    public static final int viewRewardContainer5 = 0x7f0a1b09;
    public static final int viewRewardContent = 0x7f0a1b0a;
    public static final int viewRewardCount = 0x7f0a1b0b;
    public static final int viewRewardInfo1 = 0x7f0a1b0c;
    public static final int viewRewardInfo2 = 0x7f0a1b0d;
    public static final int viewRewardInfo3 = 0x7f0a1b0e;
    public static final int viewRewardInfo4 = 0x7f0a1b0f;
    public static final int viewRewardInfo5 = 0x7f0a1b10;
    public static final int viewRewardLabel = 0x7f0a1b11;
    public static final int viewRewardStatus1 = 0x7f0a1b12;
    public static final int viewRewardStatus2 = 0x7f0a1b13;
    public static final int viewRewardStatus3 = 0x7f0a1b14;
    public static final int viewRewardStatus4 = 0x7f0a1b15;
    public static final int viewRewardStatus5 = 0x7f0a1b16;
    /**
     * viewRight is 0x7f0a1b17. viewRightCountMine and viewRightRival follow, but
     * viewRightCountMine pairs by name with nothing under viewRival, so no Mine/Rival offset holds
     * across this group.
     */
    public static final int viewRight = 0x7f0a1b17;
    public static final int viewRightCountMine = 0x7f0a1b18;
    public static final int viewRightRival = 0x7f0a1b19;
    public static final int viewRightSpace = 0x7f0a1b1a;
    public static final int viewRightSpeed = 0x7f0a1b1b;
    public static final int viewRingLight = 0x7f0a1b1c;
    public static final int viewRivalBg = 0x7f0a1b1d;
    public static final int viewRock = 0x7f0a1b1e;
    public static final int viewRockIcon = 0x7f0a1b1f;
    public static final int viewRoomLabel = 0x7f0a1b20;
    public static final int viewRoot = 0x7f0a1b21;
    public static final int viewRootCardView = 0x7f0a1b22;
    public static final int viewRoundCount = 0x7f0a1b23;
    public static final int viewRoundLabel = 0x7f0a1b24;
    public static final int viewRuleContainer = 0x7f0a1b25;
    public static final int viewRuleContent = 0x7f0a1b26;
    public static final int viewRuleInfo = 0x7f0a1b27;
    public static final int viewRuleTitle = 0x7f0a1b28;
    /**
     * viewSave (0x7f0a1b2a), viewSavePic (0x7f0a1b2b) and viewSavePic_step2 (0x7f0a1b2c) each
     * extend the previous name, so they are consecutive.
     */
    public static final int viewS = 0x7f0a1b29;
    public static final int viewSave = 0x7f0a1b2a;
    public static final int viewSavePic = 0x7f0a1b2b;
    public static final int viewSavePic_step2 = 0x7f0a1b2c;
    public static final int viewScaleGuide = 0x7f0a1b2d;
    public static final int viewSchedule = 0x7f0a1b2e;
    public static final int viewScheduleLabel = 0x7f0a1b2f;
    /**
     * viewScoreLabe1 (0x7f0a1b30), viewScoreLabel (0x7f0a1b31) and viewScoreLabel2 (0x7f0a1b32)
     * are three separate ids. The first sorts lowest because '1' (0x31) is below 'l' (0x6c).
     */
    public static final int viewScoreLabe1 = 0x7f0a1b30;
    public static final int viewScoreLabel = 0x7f0a1b31;
    public static final int viewScoreLabel2 = 0x7f0a1b32;
    public static final int viewScoreMax = 0x7f0a1b33;
    public static final int viewScorePanelContainer = 0x7f0a1b34;
    public static final int viewScorePre = 0x7f0a1b35;
    public static final int viewScroll = 0x7f0a1b36;
    public static final int viewSearch = 0x7f0a1b37;
    public static final int viewSearchDes = 0x7f0a1b38;
    public static final int viewSecond = 0x7f0a1b39;
    public static final int viewSecondWait = 0x7f0a1b3a;
    /**
     * viewSeechGroup (0x7f0a1b3b) comes after viewSecondWait because 'Seec' sorts above 'Seco' at
     * the fourth letter? No: 'c' is below 'e', so 'Sec' sorts before 'See', which places
     * viewSecond and viewSecondWait first and viewSeechGroup next.
     */
    public static final int viewSeechGroup = 0x7f0a1b3b;
    public static final int viewSelector = 0x7f0a1b3c;
    public static final int viewServeConfirm = 0x7f0a1b3d;
    /**
     * viewSetting is 0x7f0a1b3e, and viewSettingBottom through viewSettingTitle follow at
     * 0x7f0a1b3f to 0x7f0a1b44.
     */
    public static final int viewSetting = 0x7f0a1b3e;
    public static final int viewSettingBottom = 0x7f0a1b3f;
    public static final int viewSettingMore = 0x7f0a1b40;
    public static final int viewSettingRepeat = 0x7f0a1b41;
    public static final int viewSettingSave = 0x7f0a1b42;
    public static final int viewSettingSpeed = 0x7f0a1b43;
    public static final int viewSettingTitle = 0x7f0a1b44;
    public static final int viewShadowBottom = 0x7f0a1b45;
    /**
     * viewShare is 0x7f0a1b46, with viewShareContainer, viewShareGroup, viewShareIcon,
     * viewShareLabel and viewShareSign at 0x7f0a1b47 to 0x7f0a1b4b.
     */
    public static final int viewShare = 0x7f0a1b46;
    public static final int viewShareContainer = 0x7f0a1b47;
    public static final int viewShareGroup = 0x7f0a1b48;
    public static final int viewShareIcon = 0x7f0a1b49;
    public static final int viewShareLabel = 0x7f0a1b4a;
    public static final int viewShareSign = 0x7f0a1b4b;
    public static final int viewShowAll = 0x7f0a1b4c;
    public static final int viewSignConfirm = 0x7f0a1b4d;
    public static final int viewSignContainer = 0x7f0a1b4e;
    public static final int viewSignDays = 0x7f0a1b4f;
    /**
     * viewSignIcon1 (0x7f0a1b50) and viewSignIcon2 (0x7f0a1b51) are consecutive. viewSignIcon2
     * carries the highest value in the class, so every other field here is smaller than
     * 0x7f0a1b51.
     */
    public static final int viewSignIcon1 = 0x7f0a1b50;
    public static final int viewSignIcon2 = 0x7f0a1b51;
}
