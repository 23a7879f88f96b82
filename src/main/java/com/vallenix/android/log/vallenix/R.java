package com.vallenix.android.log.vallenix;

public final class R {
    public static final class string {
        public static final int abc_action_bar_home_description = 0x7f110000; // string:abc_action_bar_home_description
        public static final int abc_action_bar_up_description = 0x7f110001; // string:abc_action_bar_up_description
        public static final int abc_action_menu_overflow_description = 0x7f110002; // string:abc_action_menu_overflow_description
        public static final int abc_action_mode_done = 0x7f110003; // string:abc_action_mode_done
        public static final int abc_activity_chooser_view_see_all = 0x7f110004; // string:abc_activity_chooser_view_see_all
        public static final int abc_activitychooserview_choose_application = 0x7f110005; // string:abc_activitychooserview_choose_application
        public static final int abc_capital_off = 0x7f110006; // string:abc_capital_off
        public static final int abc_capital_on = 0x7f110007; // string:abc_capital_on
        public static final int abc_menu_alt_shortcut_label = 0x7f110008; // string:abc_menu_alt_shortcut_label
        public static final int abc_menu_ctrl_shortcut_label = 0x7f110009; // string:abc_menu_ctrl_shortcut_label
        public static final int abc_menu_delete_shortcut_label = 0x7f11000a; // string:abc_menu_delete_shortcut_label
        public static final int abc_menu_enter_shortcut_label = 0x7f11000b; // string:abc_menu_enter_shortcut_label
        public static final int abc_menu_function_shortcut_label = 0x7f11000c; // string:abc_menu_function_shortcut_label
        public static final int abc_menu_meta_shortcut_label = 0x7f11000d; // string:abc_menu_meta_shortcut_label
        public static final int abc_menu_shift_shortcut_label = 0x7f11000e; // string:abc_menu_shift_shortcut_label
        public static final int abc_menu_space_shortcut_label = 0x7f11000f; // string:abc_menu_space_shortcut_label
        public static final int abc_menu_sym_shortcut_label = 0x7f110010; // string:abc_menu_sym_shortcut_label
        public static final int abc_prepend_shortcut_label = 0x7f110011; // string:abc_prepend_shortcut_label
        public static final int abc_search_hint = 0x7f110012; // string:abc_search_hint
        public static final int abc_searchview_description_clear = 0x7f110013; // string:abc_searchview_description_clear
        public static final int abc_searchview_description_query = 0x7f110014; // string:abc_searchview_description_query
        public static final int abc_searchview_description_search = 0x7f110015; // string:abc_searchview_description_search
        public static final int abc_searchview_description_submit = 0x7f110016; // string:abc_searchview_description_submit
        public static final int abc_searchview_description_voice = 0x7f110017; // string:abc_searchview_description_voice
        public static final int abc_shareactionprovider_share_with = 0x7f110018; // string:abc_shareactionprovider_share_with
        public static final int abc_shareactionprovider_share_with_application = 0x7f110019; // string:abc_shareactionprovider_share_with_application
        public static final int abc_toolbar_collapse_description = 0x7f11001a; // string:abc_toolbar_collapse_description
        public static final int app_name = 0x7f1100c4; // string:app_name
        public static final int search_menu_title = 0x7f1104fe; // string:search_menu_title
        public static final int status_bar_notification_info_overflow = 0x7f110521; // string:status_bar_notification_info_overflow
    }
}
