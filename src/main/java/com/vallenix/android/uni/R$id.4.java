package com.vallenix.android.uni;

/**
 * Holds the integer IDs that Android view lookups such as findViewById take for each named view.
 * Every field is a static final int set from a literal, so Java copies the number into each class
 * that reads it when that class is built. Changing a value here has no effect on already-built
 * callers until they are rebuilt too.
 */
public final class R$id {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE. PP is the package byte, TT is
     * the type byte and EEEE is the entry index. Here 0x7f0a17d9 splits into package 0x7f, type
     * 0x0a and entry 0x17d9, which is entry 6105. Every constant in this class shares the 0x7f0a
     * prefix, so only the low 16 bits tell the IDs apart.
     */
    public static final int type_name_layout=0x7f0a17d9;
	public static final int type_recommend=0x7f0a17da;
	public static final int type_sign_container=0x7f0a17db;
	/**
	 * Entries climb by exactly one per field in name order. ubb is three names after
	 * type_name_layout, so it is 0x7f0a17d9 + 3 = 0x7f0a17dc. Adding or removing a name in the
	 * middle of the run shifts the value of every name after it, so no caller should store these
	 * numbers or compare them across builds.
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
	public static final int unread_at_num=0x7f0a17f7;
	public static final int unread_count=0x7f0a17f8;
	public static final int unread_label=0x7f0a17f9;
	public static final int unread_num=0x7f0a17fa;
	public static final int unread_num_container=0x7f0a17fb;
	public static final int unsettled_label=0x7f0a17fc;
	public static final int unsettled_value=0x7f0a17fd;
	public static final int up=0x7f0a17fe;
	/**
	 * The increment carries across the byte boundary like any other addition. up_color at entry
	 * 0x17ff is followed by up_icon at entry 0x1800, which is 6143 then 6144. Nothing in the
	 * layout resets or skips at such a boundary.
	 */
	public static final int up_color=0x7f0a17ff;
	/**
	 * The type byte stays 0x0a here even though the low byte wrapped. The carry only moves into
	 * the upper half of the 16-bit entry field. The run would have to pass entry 0xffff before the
	 * carry reached the type byte.
	 */
	public static final int up_icon=0x7f0a1800;
	public static final int up_pull_toast=0x7f0a1801;
	public static final int up_standard_tip=0x7f0a1802;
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
	public static final int use=0x7f0a180e;
	/**
	 * Names are ordered by raw character code, not by a case-insensitive or word-aware sort.
	 * Uppercase 'L' (0x4C) comes before '_' (0x5F), so useLogo lands between use and use_hint.
	 * userInfoBtn likewise sits before user_account.
	 */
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
	public static final int user=0x7f0a1819;
	/**
	 * This is the same ordering rule again: 'I' sorts before '_', so the camel-case name takes the
	 * earlier entry. A view renamed from user_info_btn to userInfoBtn, or the reverse, would move
	 * to a different entry number.
	 */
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
	public static final int user_self=0x7f0a183d;
	public static final int user_self_group=0x7f0a183e;
	public static final int user_team_name=0x7f0a183f;
	public static final int user_team_rank=0x7f0a1840;
	public static final int user_team_right=0x7f0a1841;
	public static final int user_team_time=0x7f0a1842;
	public static final int user_vip_icon=0x7f0a1843;
	public static final int user_wrapper=0x7f0a1844;
	/**
	 * users sorts after every user_ name because 's' (0x73) is greater than '_' (0x5F). That gives
	 * it entry 0x1845, one past user_wrapper.
	 */
	public static final int users=0x7f0a1845;
	/**
	 * These four names differ only in the word in the middle. Each still has its own entry, 0x1846
	 * through 0x1849, so a lookup must use the exact field rather than any shared prefix.
	 */
	public static final int utvBottomIconView=0x7f0a1846;
	public static final int utvLeftIconView=0x7f0a1847;
	public static final int utvRightIconView=0x7f0a1848;
	public static final int utvTopIconView=0x7f0a1849;
	/**
	 * '_' (0x5F) sorts before every lowercase letter, so v_divider comes ahead of vacation_reason.
	 * The order also ignores the word structure of a name.
	 */
	public static final int v_divider=0x7f0a184a;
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
	 * This field name is kept exactly as spelled. The ID is tied to the name, so correcting the
	 * spelling changes which field callers must reference. It also changes the entry numbers of
	 * the names that would re-sort around it.
	 */
	public static final int veiwSubmit=0x7f0a1856;
	public static final int verify_code_btn=0x7f0a1857;
	public static final int verify_login=0x7f0a1858;
	public static final int version_layout=0x7f0a1859;
	public static final int version_textview=0x7f0a185a;
	public static final int vertical=0x7f0a185b;
	public static final int vertical_only=0x7f0a185c;
	public static final int victory_label=0x7f0a185d;
	public static final int video=0x7f0a185e;
	public static final int videoContent=0x7f0a185f;
	public static final int video_anchor=0x7f0a1860;
	public static final int video_area=0x7f0a1861;
	public static final int video_back=0x7f0a1862;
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
	public static final int video_play=0x7f0a1896;
	public static final int video_play_big=0x7f0a1897;
	public static final int video_play_btn=0x7f0a1898;
	public static final int video_play_icon=0x7f0a1899;
	public static final int video_player_view=0x7f0a189a;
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
	 * These names are kept as spelled. Renaming either one moves it in the character-code order,
	 * and that renumbers every entry it crosses.
	 */
	public static final int vieInutPopTitle=0x7f0a18ad;
	public static final int viePointLabel=0x7f0a18ae;
	/**
	 * From here on, the view-prefixed camel-case names sort by their first uppercase letter after
	 * "view". viewAccomplish comes before viewAccuracyLabel because 'o' (0x6F) sorts before 'u'
	 * (0x75).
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
	public static final int viewBottom=0x7f0a18ee;
	public static final int viewBottomBar=0x7f0a18ef;
	public static final int viewBottomContainer=0x7f0a18f0;
	public static final int viewBottomContent=0x7f0a18f1;
	public static final int viewBottomDivider=0x7f0a18f2;
	public static final int viewBottomGroup=0x7f0a18f3;
	public static final int viewBottomLine=0x7f0a18f4;
	public static final int viewBottomMsg=0x7f0a18f5;
	/**
	 * A trailing digit sorts after the bare name because the bare name is a prefix of it.
	 * viewBottomMsg is entry 0x18f5 and viewBottomMsg2 is entry 0x18f6.
	 */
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
	 * The numbered course fields are consecutive entries 0x193e, 0x193f and 0x1940 only because
	 * their names differ in the final digit and nothing sorts between them. A caller cannot
	 * compute viewCourse2 as viewCourse1 + 1 and expect that to survive a change to the name set.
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
	 * Same rule as the course fields. viewDay1 through viewDay5 happen to be adjacent, 0x195a to
	 * 0x195e, but the order of names decides that, not any arithmetic link between them.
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
	public static final int viewEbookContent=0x7f0a198e;
	public static final int viewEbookSmart=0x7f0a198f;
	public static final int viewEditContent=0x7f0a1990;
	public static final int viewError=0x7f0a1991;
	public static final int viewExam=0x7f0a1992;
	public static final int viewExamNum=0x7f0a1993;
	public static final int viewExamNumLabel=0x7f0a1994;
	public static final int viewExercise=0x7f0a1995;
	public static final int viewExerciseBottomer=0x7f0a1996;
	public static final int viewExerciseContainer=0x7f0a1997;
	public static final int viewExerciseLabel=0x7f0a1998;
	public static final int viewExerciseNum=0x7f0a1999;
	/**
	 * This is the highest entry in the class at 0x199a, which is 6554. Counting from 6105 gives
	 * 450 constants, one per field, with no gaps and no duplicate values between them.
	 */
	public static final int viewExercisePos=0x7f0a199a;
}
