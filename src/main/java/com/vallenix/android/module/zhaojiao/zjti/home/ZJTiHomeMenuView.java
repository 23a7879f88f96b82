/*
 * A vertical container for the home screen's top navigation and exercise menus, with nested view
 * classes that each set themselves up in an init override of FbLinearLayout. TopMenuView stacks a
 * ViewPager over an IndicatorView on a blue background. getTopMenuCurrPage reads the page through
 * the topMenu field into that pager, so topMenu must be set before it is called. ExerciseMenuView
 * is a vertical white panel. Two static maps turn menu keys into drawable resource ids, one for
 * the main menu and one for the exercise menu; a key found in both can map to a different icon in
 * each.
 */
package com.vallenix.android.module.zhaojiao.zjti.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.module.zhaojiao.zjti.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToastUtils2;

/**
 * 主页上面导航+练习导航的整体view
 */
public class ZJTiHomeMenuView extends FbLinearLayout {

    public ZJTiHomeMenuView(Context context) {
        super(context);
    }

    public ZJTiHomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZJTiHomeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs the base init first, then sets vertical orientation so any child sections stack top to
     * bottom.
     */
    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils2.dp2px(10));
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 导航菜单当前所在页面
     */
    public int getTopMenuCurrPage() {
        // Delegates to TopMenuView.getCurrentPage; if topMenu is still null this throws
        // NullPointerException.
        return topMenu.getCurrentPage();
    }
    /**
     * Read only by getTopMenuCurrPage, which needs it set before that call.
     */
    public TopMenuView topMenu;

    /**
     * 导航学习的菜单
     */
    public static class TopMenuView extends FbLinearLayout {
        /**
         * Both fields are assigned in init and stay null until init has run.
         */
        public ViewPager viewPager;
        public IndicatorView indicator;
        public TopMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            getResources().getColor(R.color.white_default);
            ToastUtils2.dp2px(30);
        }

        public TopMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            getResources().getColor(R.color.white_default);
            ToastUtils2.dp2px(30);
        }

        /**
         * Children are added in order, pager first and indicator second, so in the vertical layout
         * the indicator sits under the pager; Gravity.CENTER centers the wrap_content indicator
         * horizontally.
         */
        @Override
        public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);

            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER);
            setBackgroundColor(getResources().getColor(R.color.blue_default));

            // Width fills the parent and height wraps the children: a 100dp pager plus a 16dp
            // indicator gives 116dp, converted to pixels by dp2px.
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // viewPager
            viewPager = new ViewPager(context);
            // The pager gets a fixed 100dp height; without it a ViewPager inside a wrap_content
            // parent has no natural height to measure.
            LinearLayout.LayoutParams vpLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ToastUtils2.dp2px(100));
            addView(viewPager, vpLayoutParams);

            // indicator
            indicator = new IndicatorView(context);
            LinearLayout.LayoutParams indicatorLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ToastUtils2.dp2px(16));
            addView(indicator, indicatorLayoutParams);
        }

        /**
         * 得到当前页码
         */
        public int getCurrentPage() {
            // Returns ViewPager's zero-based current item, so the first page is 0.
            return viewPager.getCurrentItem();
        }
    }

    /**
     * indicator 指示器
     */
    public static class IndicatorView extends FbLinearLayout {

        public IndicatorView(Context context) {
            super(context);
        }

        /**
         * Horizontal orientation with centered gravity places any added children in one centered
         * row.
         */
        @Override
        public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);

            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            ToastUtils2.dp2px(5);
            ToastUtils2.dp2px(2);
        }
    }

    /**
     * 做题练习的菜单view
     */
    public static class ExerciseMenuView extends FbLinearLayout {
        public ExerciseMenuView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ExerciseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Vertical orientation with a white background, unlike the blue TopMenuView.
         */
        @Override
        public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);
            setOrientation(LinearLayout.VERTICAL);
            setBackgroundColor(getResources().getColor(R.color.white_default));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils2.dp2px(88));
        }
    }

    /**
     * Maps each home-menu key to a drawable resource id; get returns null for an unlisted key, so
     * unboxing the result to int without a check throws NullPointerException. Double-brace
     * initialization makes this an anonymous HashMap subclass filled once when the class loads.
     */
    public static Map<String, Integer> zjtiMenuIcons = new HashMap<String, Integer>() {
        {
            put("u_report", R.drawable.home_menu_report);
            put("instant", R.drawable.zjti_icon_predict);
            put("pk", R.drawable.zjti_icon_pk);
            put("paper", R.drawable.zjti_icon_lnzt);
            put("template", R.drawable.zjti_icon_znzj);
            put("jam", R.drawable.zjti_icon_mkds);
            put("forecast", R.drawable.zjti_icon_gufen);
            put("giant", R.drawable.home_menu_dtck);
            put("vip", R.drawable.zjti_icon_vip);
            put("etRule", R.drawable.home_menu_erule);
            put("pian_duan", R.drawable.home_menu_pdpg);
            put("danti_count", R.drawable.home_menu_danti);
            put("my_teacher", R.drawable.zjti_icon_mianshi_teacher);
            put("teacher_reviews", R.drawable.home_menu_mianshi_teacher_reviews);
            put("one_by_one", R.drawable.zjti_icon_one_to_one);
            put("one_by_one_system", R.drawable.home_menu_one_to_one_system);
            put("interview_counsel", R.drawable.home_menu_msfd);
            put("vip_perfect", R.drawable.home_menu_vip_lecture);
            put("home_work", R.drawable.home_menu_mianshi_homework_top);
            put("interview_history", R.drawable.home_menu_mianshi_history_top);
            put("jixian_exercise", R.drawable.zjti_icon_xstx);
            put("daily", R.drawable.home_menu_vip_cram);
            put("study_room", R.drawable.home_menu_study_room);
            put("high_quality_server", R.drawable.zjti_icon_jpfw);
            put("high_quality_class", R.drawable.zjti_icon_jpb);
            put("exercise_king", R.drawable.home_icon_shuatiban);
            put("u_mini_jam", R.drawable.home_meun_mini_jam);
            put("jam_analysis", R.drawable.home_menu_jam_analysis);
            put("manual_rule", R.drawable.home_menu_prime_manual);
            put("interview_skills", R.drawable.zjti_icon_mianshi_skill);
            put("hszg_jam", R.drawable.home_menu_mkds);
            put("interview_jam", R.drawable.home_menu_interview_jam);
            put("zj_zixi", R.drawable.zjti_icon_zixi);
            put("zj_xsrm", R.drawable.zjti_icon_fresher);
            put("jiaoshi_challenge", R.drawable.zjti_icon_challenge);
            put("one_to_end", R.drawable.zjti_icon_fight);
            put("write_train", R.drawable.zjti_icon_material);
            put("keypoint_recite", R.drawable.home_menu_recite);
            put("offline_study_room", R.drawable.home_menu_offline_study_room);
            put("free_information", R.drawable.home_menu_free_infomation);
            put("teacher_study_room", R.drawable.zjti_icon_zjstudyroom);
            put("zjMandarin", R.drawable.zjti_icon_mandarin);
            put("teacher_counsellor", R.drawable.zjti_icon_nbzl);
            put("zj_special", R.drawable.zjti_icon_special);
        }
    };

    /**
     * 练习的菜单
     */
    public static Map<String, Integer> exerciseMenuIcons = new HashMap<String, Integer>() {
        {
            put("left_count", R.drawable.home_menu_left_count);
            put("week", R.drawable.home_menu_weekly_report);
            put("u_error", R.drawable.home_menu_exercise_error);
            put("u_collect", R.drawable.home_menu_exercise_collect);
            put("u_note", R.drawable.home_menu_exercise_note);
            put("u_history", R.drawable.home_menu_exercise_history);
            put("u_paper_cache", R.drawable.home_menu_exercise_pdf);
            put("home_work", R.drawable.home_menu_mianshi_homework);
            put("interview_history", R.drawable.home_menu_mianshi_history);
            put("u_one_by_one", R.drawable.home_menu_u_one_to_one);
            put("u_one_by_one_system", R.drawable.home_menu_u_one_to_one_system);
        }
    };

    public static interface MenuItemListener {
    }

    public void setMenuItemListener(final MenuItemListener listener) {
    }

}
