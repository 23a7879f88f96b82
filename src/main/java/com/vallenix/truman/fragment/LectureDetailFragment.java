/*
 * Shows one lecture in three tabs: its description as HTML in a WebView, an episode list and a
 * teacher list, with clicks on the tab headers switching between them. The Lecture arrives through
 * the arguments set by newInstance and is read back in onCreate. setupViews wires the tab clicks
 * and adapters, then calls refreshTabs, which shows the description tab and loads its HTML at most
 * once. Three boolean flags record the active tab, and isContentAtTop reads them so a StickyLayout
 * can ask whether the visible content is scrolled to its top. Each tab click also logs analytics
 * events.
 */
package com.vallenix.truman.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.data.Teacher;
import com.vallenix.truman.ui.adapter.TeacherItemView;
import com.vallenix.truman.ui.container.StickyLayout;

import unnamed.Analytics;
import unnamed.BaseListAdapter;
import unnamed.ImageLoader;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.text.StringUtils;

/**
 * Implements StickyLayout.ContentTopChecker so a StickyLayout can query the scroll state of
 * whichever tab's content is showing.
 */
public class LectureDetailFragment extends BaseFragment
        implements StickyLayout.ContentTopChecker
{
    @ViewId(R.id.tabDesc)
    private View tabDescView;
    @ViewId(R.id.tabEpisode)
    private View tabEpisodeView;
    @ViewId(R.id.tabTeacher)
    private View tabTeacherView;
    @ViewId(R.id.tabDescText)
    TextView tabDescText;
    @ViewId(R.id.tabDescDivider)
    View tabDescDivider;
    @ViewId(R.id.tabEpisodeText)
    TextView tabEpisodeText;
    @ViewId(R.id.tabEpisodeDivider)
    View tabEpisodeDivider;
    @ViewId(R.id.tabTeacherText)
    TextView tabTeacherText;
    @ViewId(R.id.tabTeacherDivider)
    View tabTeacherDivider;

    /**
     * Stores the lecture under the key "lecture", which onCreate reads back; without it lecture
     * stays null, and setupViews and refreshTabs then skip the adapters and the HTML load.
     */
    public static LectureDetailFragment newInstance(Lecture lecture)
    {
        LectureDetailFragment fragment = new LectureDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("lecture", lecture);
        fragment.setArguments(bundle);
        return fragment;
    }

    @ViewId(R.id.contentDesc)
    public WebView descContentView;
    /**
     * Set once the description HTML has been handed to the WebView, so that later refreshTabs
     * calls (every description tab click) do not reload it.
     */
    private boolean introLoaded = false;
    @ViewId(R.id.contentEpisode)
    public ListView episodeContentView;
    @ViewId(R.id.contentTeacher)
    public ListView teacherContentView;
    /**
     * Only one flag is true after any tab click. They start on the description tab, matching what
     * refreshTabs shows when setupViews first calls it; isContentAtTop depends on them.
     */
    public boolean isDescTab = true;
    public boolean isTeacherTab = false;
    public boolean isEpisodeTab = false;
    private Lecture lecture;
    TeacherAdapter teacherAdapter;
    int normalColor;
    int selectedColor;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Bundle bundle1 = getArguments();
        if (bundle1 != null)
            lecture = (Lecture)bundle1.getParcelable("lecture");
        // The two colors are resolved once and then used for the unselected and selected tab
        // labels in every tab switch.
        normalColor = getResources().getColor(R.color.black_default);
        selectedColor = getResources().getColor(com.easemob.helpdeskdemo.R.color.main_color);
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Skipped without the lecture argument. This replaces the episode adapter already set in
        // setupViews with one built from the same episodes.
        if (lecture != null)
        {
            LectureDetailFragment.EpisodeAdapter episodeadapter = new LectureDetailFragment.EpisodeAdapter(getActivity());
            episodeadapter.setItems(lecture.getEpisodes());
            episodeContentView.setAdapter(episodeadapter);
        }
    }

    @Override
    protected final void setupViews()
    {
        super.setupViews();
        // refreshTabs always styles the description tab as selected, so this handler only has to
        // set the flags before calling it.
        tabDescView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                isDescTab = true;
                isEpisodeTab = false;
                isTeacherTab = false;
                refreshTabs();
                Analytics.getInstance().logEvent(getActivity(), "fb_lecture_detail_introduce");
            }

        });
        // Restyles the tabs directly rather than through refreshTabs: the episode label gets the
        // selected color and a visible divider (0 is VISIBLE), and the other dividers are hidden
        // with INVISIBLE (4). The episode list is shown while the WebView and teacher list are set
        // to GONE (8).
        tabEpisodeView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                isEpisodeTab = true;
                isTeacherTab = false;
                isDescTab = false;
                tabEpisodeText.setTextColor(selectedColor);
                tabEpisodeDivider.setVisibility(0);
                tabDescText.setTextColor(normalColor);
                tabDescDivider.setVisibility(4);
                tabTeacherText.setTextColor(normalColor);
                tabTeacherDivider.setVisibility(4);
                episodeContentView.setVisibility(0);
                descContentView.setVisibility(8);
                teacherContentView.setVisibility(8);
                Analytics.getInstance().logEvent(getActivity(), "lecture_detail_episodes");
                Analytics.getInstance().logEvent(getActivity(), "fb_lecture_detail_time");
            }

        });
        // Follows the same pattern as the episode tab, but it hides the WebView and episode list
        // with INVISIBLE (4), so they keep their layout space.
        tabTeacherView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                isTeacherTab = true;
                isEpisodeTab = false;
                isDescTab = false;
                tabTeacherText.setTextColor(selectedColor);
                tabTeacherDivider.setVisibility(0);
                tabDescText.setTextColor(normalColor);
                tabDescDivider.setVisibility(4);
                tabEpisodeText.setTextColor(normalColor);
                tabEpisodeDivider.setVisibility(4);
                teacherContentView.setVisibility(0);
                descContentView.setVisibility(4);
                episodeContentView.setVisibility(4);
                Analytics.getInstance().logEvent(getActivity(), "lecture_detail_teacher");
                Analytics.getInstance().logEvent(getActivity(), "fb_lecture_detail_teacher");
            }

        });
        if (lecture != null)
        {
            LectureDetailFragment.EpisodeAdapter episodeadapter = new LectureDetailFragment.EpisodeAdapter(getActivity());
            episodeadapter.setItems(lecture.getEpisodes());
            episodeContentView.setAdapter(episodeadapter);
            teacherAdapter = new LectureDetailFragment.TeacherAdapter(getActivity());
            teacherAdapter.setItems(lecture.getTeachers());
            teacherContentView.setAdapter(teacherAdapter);
            // The position indexes teacherAdapter directly because no header is added to this
            // list; the tapped teacher is passed to LectureRouter to open that teacher's lectures.
            teacherContentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
                {
                    Analytics.getInstance().logEvent(getActivity(), "fb_lecture_teacher_history_class");
                    Teacher teacher = (Teacher)teacherAdapter.getItem(i);
                    LectureRouter.toTeacherLectures(getActivity(), teacher);
                }

            });
        }
        // Runs even without a lecture, so the tabs are always styled with the description tab
        // selected on first display; in that case the HTML load inside is skipped.
        refreshTabs();
    }

    @Override
    protected final View inflateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return layoutinflater.inflate(R.layout.fragment_lecture_detail, viewgroup, false);
    }

    public final void refreshTabs()
    {
        tabDescText.setTextColor(selectedColor);
        tabDescDivider.setVisibility(View.VISIBLE);
        tabEpisodeText.setTextColor(normalColor);
        tabEpisodeDivider.setVisibility(View.INVISIBLE);
        tabTeacherText.setTextColor(normalColor);
        tabTeacherDivider.setVisibility(View.INVISIBLE);
        descContentView.setVisibility(View.VISIBLE);
        episodeContentView.setVisibility(View.INVISIBLE);
        teacherContentView.setVisibility(View.INVISIBLE);
        // The description is wrapped in a page that declares UTF-8 and a device-width viewport.
        // Every width="NNNpx" attribute then becomes width="100%", and every height="NNNpx" is
        // removed. For example, width="640px" height="480px" becomes width="100%" followed by a
        // space. Values without px, and the viewport's width=device-width (no quote after the
        // equals sign), are left untouched.
        if (lecture != null && !introLoaded)
        {
            introLoaded = true;
            descContentView.loadData(lecture == null ? ""
                    : String.format("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body>%s<body><html>",
                    lecture.getDesc()).replaceAll("width=\"[0-9]+px\"", "width=\"100%\"")
                    .replaceAll("height=\"[0-9]+px\"", ""), "text/html; charset=UTF-8", null);
            Analytics.getInstance().logEvent(getActivity(), "lecture_detail_intro");
        }
    }

    // true when the visible tab's content is scrolled to its top
    @Override
    public final boolean isContentAtTop()
    {
        boolean flag = true;
        // On the description tab the result is true only when the WebView's scrollY is 0. On a
        // list tab it is true when item 0 is the first visible one and its top is at or below 0.
        // For example, a first row with top -12 gives false, and an empty list has no child 0, so
        // it also gives false. Every other case falls through to false.
        if (!isDescTab || descContentView.getScrollY() != 0)
        {
            if (isEpisodeTab && episodeContentView.getFirstVisiblePosition() == 0)
            {
                View view = episodeContentView.getChildAt(0);
                if (view != null && view.getTop() >= 0)
                    return flag;
            }
            if (isTeacherTab && teacherContentView.getFirstVisiblePosition() == 0)
            {
                View view = teacherContentView.getChildAt(0);
                if (view != null && view.getTop() >= 0)
                    return flag;
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Returns the description WebView to its top, so isContentAtTop reports true again while that
     * tab is showing. It does nothing before the view is bound.
     */
    public final void resetDescScroll(int i)
    {
        if (descContentView != null)
            descContentView.setScrollY(0);
    }

    /**
     * Rows are inflated from adapter_lecture_episode; each shows the episode's formatted time and
     * a title.
     */
    public final class EpisodeAdapter extends BaseListAdapter<Episode>
    {

        @Override
        protected final int getItemLayoutId()
        {
            return R.layout.adapter_lecture_episode;
        }

        @Override
        protected final View createItemView(LayoutInflater layoutinflater, ViewGroup viewgroup)
        {
            return layoutinflater.inflate(R.layout.adapter_lecture_episode, viewgroup, false);
        }

        @Override
        protected final void bindItemView(int i, View view)
        {
            Episode episode = (Episode)getItem(i);
            ((TextView)view.findViewById(R.id.episode_time)).setText(episode.formatTime());
            String s;
            TextView textview;
            // A teacher with a non-blank name is prefixed with " - "; otherwise the title is the
            // episode name alone. For example, teacher "T1" and episode "Part 1" give "T1 - Part
            // 1".
            if (episode.getTeacher() != null && !StringUtils.isBlank(episode.getTeacher().getName()))
                s = episode.getTeacher().getName() + " - ";
            else
                s = "";
            textview = (TextView)view.findViewById(R.id.episode_title);
            textview.setText(s + episode.getName());
        }

        public EpisodeAdapter(Context context1)
        {
            super(context1);
        }
    }

    /**
     * createItemView builds a TeacherItemView in code instead of inflating the layout that
     * getItemLayoutId names, and bindItemView relies on that by casting the row view back to
     * TeacherItemView.
     */
    public final class TeacherAdapter extends BaseListAdapter<Teacher>
    {

        @Override
        protected final int getItemLayoutId()
        {
            return R.layout.adapter_lecture_teacher;
        }

        @Override
        protected final View createItemView(LayoutInflater layoutinflater, ViewGroup viewgroup)
        {
            return new TeacherItemView(context);
        }

        @Override
        protected final void bindItemView(int i, View view)
        {
            TeacherItemView teacheritemview = (TeacherItemView)view;
            Teacher teacher = (Teacher)getItem(i);
            ImageLoader.display(teacheritemview.avatarView, Logger.getImageUrl(teacher.getAvatar()));
            teacheritemview.nameView.setText(teacher.getName());
            teacheritemview.brifIntroView.setText(teacher.getBrief());
            teacheritemview.detailIntroView.setText(teacher.getDesc().trim());
            // The bar shows half the raw score while the text shows the raw value. For example, a
            // score of 9.0 fills the bar to 4.5, and 9.0 is formatted through the teacher_score
            // string.
            teacheritemview.scoreBar.setScore(teacher.getScore() / 2.0F);
            teacheritemview.scoreTextView.setText(String.format(teacheritemview.getResources().getString(R.string.teacher_score),
                Float.valueOf(teacher.getScore())));
        }

        public TeacherAdapter(Context context1)
        {
            super(context1);
        }
    }

}
