/*
 * Shows a column's lesson directory in a RecyclerView. Row 0 is a header showing progressText, and
 * each later row shows one ColumnItemBean from columnItems, offset by one. For each lesson,
 * bindItem sets the order label, time range, watcher count, teacher avatar and a status badge. The
 * badge is chosen from the item's status, its remind state and the member state. Click listeners
 * are attached once per holder and read the holder's position and item fields, which bindItem
 * overwrites on each bind, so a callback gets the row most recently bound to that holder. Whether
 * a tap goes to onItemClick or onRemindClick depends on the badge text that bindItem wrote.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ColumnDirectoryAdapter extends RecyclerView.Adapter {

    /**
     * Each callback is optional: every click handler checks it for null, and when it is unset the
     * click is only tracked.
     */
    public OnItemClickListener<ColumnItemBean> onItemClick;
    /**
     * Called only from the state badge, and only while the badge shows the remind string.
     */
    public OnItemClickListener<ColumnItemBean> onRemindClick;
    /**
     * Receives the download view itself as its third argument, while the other two callbacks
     * receive stateView.
     */
    public OnItemClickListener<ColumnItemBean> onDownloadClick;

    /**
     * Passed to each bindItem. It decides the ended-lesson badge through ZJVideoUtil.isMember when
     * memberReplay is 1 and the lesson began before today.
     */
    public UserMemberState memberState;

    /**
     * Read at bind time, so adapter row n shows columnItems.get(n - 1).
     */
    public List<ColumnItemBean> columnItems = new ArrayList<>();
    /**
     * These type constants are not final, yet getItemViewType and onCreateViewHolder compare
     * against them, so reassigning either one changes which layout is inflated.
     */
    public static int ITEM_TYPE = 1;
    public static int TOP_TYPE = 2;
    /**
     * Read by TopHolder.bindProgress each time row 0 is bound.
     */
    public String progressText;

    public ColumnDirectoryAdapter() {
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so an empty list still shows row 0. For example, 3 items
        // give 4 rows.
        return columnItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP_TYPE;
        }
        return ITEM_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DirectoryItemHolder) {
            DirectoryItemHolder itemHolder = (DirectoryItemHolder) holder;
            // Subtracting one maps adapter positions past the header onto list indexes, so adapter
            // position 1 binds columnItems.get(0) as index 0. The list size is passed so the last
            // lesson can hide its top timeline.
            itemHolder.bindItem(position - 1, columnItems.get(position - 1),
                    columnItems.size(), memberState);
        } else if (holder instanceof TopHolder) {
            ((TopHolder) holder).bindProgress();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE falls through to the header layout.
        if (viewType == ITEM_TYPE) {
            View inflate =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.zjvideo_column_detail_directory_recycler_item, parent, false);
            return new DirectoryItemHolder(inflate, this);
        }

        View inflate =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.zjvideo_column_directory_top_recycler_item, parent, false);
        return new TopHolder(inflate, this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each lesson row that reaches the window has its SVGA view stopped through
        // startLivingAnimation. Live lessons start that view from bindItem via
        // playLivingAnimation.
        if (holder instanceof DirectoryItemHolder) {
            ((DirectoryItemHolder) holder).startLivingAnimation();
        }
    }

    /**
     * Holds the views of one lesson row, plus the date formats and the start-of-today instant used
     * to decide whether an ended lesson offers member replay.
     */
    public static class DirectoryItemHolder extends RecyclerView.ViewHolder {
        public TextView lessonOrderView;
        public TextView titleView;
        public TextView dateView;
        public TextView teacherNameView;
        public ImageView avatarView;
        public View stateGroupView;
        public TextView personsView;
        public TextView stateView;
        public ImageView vipLimitView;
        public View liveStateGroupView;
        public SVGAImageView livingView;
        public View timeLineTop;
        public View timeLineBottom;
        public View downloadView;
        public RequestOptions requestOptions;
        public SimpleDateFormat fullDateFormat;
        public SimpleDateFormat timeFormat;
        public SimpleDateFormat dayFormat;
        /**
         * Midnight of the day this holder was created, in the default time zone. It stays 0 if
         * parsing fails, which makes isPastDay false for every lesson with a non-negative begin
         * time.
         */
        public long todayStartMillis;
        public Context context;

        /**
         * Updated on every bind and read by the click listeners, which are created only once.
         */
        public ColumnItemBean item;
        public int position;

        public DirectoryItemHolder(@NonNull View itemView,
                                   ColumnDirectoryAdapter adapter) {
            super(itemView);

            context = itemView.getContext();
            lessonOrderView = itemView.findViewById(R.id.viewLessonOrder);
            titleView = itemView.findViewById(R.id.viewTitle);
            dateView = itemView.findViewById(R.id.viewDate);
            teacherNameView = itemView.findViewById(R.id.viewTeacherName);
            avatarView = itemView.findViewById(R.id.viewAvator);
            stateGroupView = itemView.findViewById(R.id.viewStateGroup);
            personsView = itemView.findViewById(R.id.viewPersons);
            stateView = itemView.findViewById(R.id.viewState);
            vipLimitView = itemView.findViewById(R.id.viewVipLimit);
            liveStateGroupView = itemView.findViewById(R.id.viewStateGroupLive);
            livingView = itemView.findViewById(R.id.viewLiving);
            timeLineTop = itemView.findViewById(R.id.viewLineVertical);
            timeLineBottom = itemView.findViewById(R.id.viewLineVertical2);
            downloadView = itemView.findViewById(R.id.viewDownload);

            // These formats use the default locale and time zone. The begin time is shown with
            // month, day and time and the end time with time only, for example "03月05日
            // 19:00-20:30".
            fullDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayFormat = new SimpleDateFormat("yyyy-MM-dd MM月dd日");
            try {
                // The pattern has no hour field, so formatting and then parsing drops the time of
                // day and yields midnight of today.
                todayStartMillis = dayFormat.parse(dayFormat.format(new Date())).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Row taps are ignored while the badge shows the remind text, so tapping an
                    // unreminded upcoming lesson does not open it.
                    if (adapter.onItemClick != null) {
                        if (!stateView.getText()
                                .equals(context.getResources()
                                        .getString(R.string.zjvideo_remind))) {
                            adapter.onItemClick.onClick(position, item, stateView);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            stateGroupView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The badge text separates an unreminded upcoming lesson from every other
                    // state, because that is the only case in which bindItem writes the remind
                    // string.
                    if (stateView.getText()
                            .equals(context.getResources()
                                    .getString(R.string.zjvideo_remind))) {
                        if (adapter.onRemindClick != null) {
                            adapter.onRemindClick.onClick(position, item, stateView);
                        }
                    } else {
                        if (adapter.onItemClick != null) {
                            adapter.onItemClick.onClick(position, item, stateView);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            downloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (adapter.onDownloadClick != null) {
                        adapter.onDownloadClick.onClick(position, item, v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Built once per holder and reused for every avatar load.
            requestOptions = RequestOptions.bitmapTransform(new RoundAvatarTransform());
        }

        /**
         * Parses the VIP-prefixed title as HTML, then swaps each ImageSpan for a CenteredImageSpan
         * over the same range with the same drawable. The swap happens only when the parsed result
         * is a SpannableStringBuilder; otherwise the spans from Html.fromHtml are returned
         * unchanged.
         */
        public final Spanned buildHtmlText(String title) {
            Spanned source = Html.fromHtml(prefixVipIcon(title), createImageGetter(), null);

            if (source instanceof SpannableStringBuilder) {
                int length = source.length();
                ImageSpan[] imageSpans = source.getSpans(0, length, ImageSpan.class);
                for (ImageSpan oldSpan : imageSpans) {
                    int start = source.getSpanStart(oldSpan);
                    int end = source.getSpanEnd(oldSpan);
                    Drawable drawable = oldSpan.getDrawable();
                    CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);

                    SpannableStringBuilder ssb = (SpannableStringBuilder) source;
                    ssb.setSpan(centeredImageSpan,
                            start,
                            end,
                            1);
                    // The old span is removed after the new one is set, so the range ends up
                    // holding only the centered image.
                    ssb.removeSpan(oldSpan);
                }
                return source;
            }

            return source;
        }

        public final Html.ImageGetter createImageGetter() {
            return new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    // The img src is read as a decimal drawable resource id, as prefixVipIcon
                    // writes it. A non-numeric src throws NumberFormatException.
                    Drawable drawable =
                            context.getResources().getDrawable(Integer.parseInt(source));
                    // ImageSpan draws the drawable within its bounds, which start empty, so they
                    // are set here to the intrinsic size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
        }

        public final String prefixVipIcon(String text) {
            // The title is HTML-escaped and appended after the icon tag and a space. For example,
            // the title "A" becomes "<img src='<id>'/> A", where <id> is the decimal value of
            // R.drawable.zjvideo_icon_vip.
            return "<img src='" + R.drawable.zjvideo_icon_vip + "'/>" + " "
                    + Html.escapeHtml(String.valueOf(text));
        }

        /**
         * Decodes the bundled SVGA asset asynchronously and, on success, loops it in the given
         * view. A decode error leaves the view's current image in place, and exceptions thrown
         * while starting the decode are only printed.
         */
        public final void playLivingAnimation(final SVGAImageView livingView) {
            try {
                SVGAParser parser = new SVGAParser(AppContextHolder.get());
                parser.decodeFromAssets("zjvideo_living.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SvgaVideoDrawable drawable = new SvgaVideoDrawable(videoItem);
                        livingView.setImageDrawable(drawable);
                        livingView.setLoops(9999);
                        // Setting this to false keeps the current frame visible after
                        // stopAnimation instead of clearing it.
                        livingView.setClearsAfterStop(false);
                        livingView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills one row. Here position is the list index, not the adapter position, and total is
         * the list size.
         */
        public void bindItem(int position, ColumnItemBean item, int total,
                             UserMemberState member) {
            this.position = position;
            this.item = item;

            // Only the last lesson hides its top timeline segment. With a single item, index 0
            // equals total - 1, so its segment is hidden.
            if (position == total - 1) {
                timeLineTop.setVisibility(View.GONE);
            } else {
                timeLineTop.setVisibility(View.VISIBLE);
            }
            // The bottom segment and the download button are shown together, and only for lessons
            // that have material.
            if (item.hasMaterial) {
                timeLineBottom.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.VISIBLE);
            } else {
                timeLineBottom.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
            }
            // Lesson numbers are 1-based, so index 0 is labeled with the number 1.
            String number = ChineseNumbers.toChinese(position + 1);
            lessonOrderView.setText("第" + number + "节");
            String date = fullDateFormat.format(new Date(item.beginTime));
            String time = timeFormat.format(new Date(item.endTime));
            dateView.setText(date + "-" + time);
            personsView.setText(item.watchNum + " " + "人已蹭课");
            teacherNameView.setText(item.teacherName);

            String contentName = item.name;

            // A lesson counts as past only if it began before midnight of the holder's creation
            // day, so a lesson that ended earlier today is not past.
            boolean isPastDay = item.beginTime < todayStartMillis;
            // Reset on every bind because holders are recycled.
            vipLimitView.setVisibility(View.GONE);
            if (item.status == 3) {
                //已结束
                stateGroupView.setVisibility(View.VISIBLE);
                liveStateGroupView.setVisibility(View.GONE);
                // Member-gated replay applies only when memberReplay is 1 and the lesson began
                // before today. In that case the title carries the VIP icon, members get the
                // replay badge and everyone else gets a bold member-only badge.
                if (item.memberReplay == 1 && isPastDay) {
                    //可回放
                    titleView.setText(buildHtmlText(contentName));
                    stateGroupView.setBackgroundResource(0);
                    if (ZJVideoUtil.isMember(member)) {
                        stateView.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                        stateView.setTextColor(
                                context.getResources().getColor(R.color.zjvideo_3C7CFC));
                        stateView.setText("看回放");
                        stateView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else {
                        stateView.setBackgroundResource(R.drawable.zjvideo_rec_d0d5e0);
                        stateView.setTextColor(
                                context.getResources().getColor(R.color.white_default));
                        stateView.setText("会员专享");
                        stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        vipLimitView.setVisibility(View.GONE);
                    }
                } else {
                    // Every other ended lesson shows the replay badge with a plain title, whatever
                    // the member state.
                    titleView.setText(contentName);
                    stateGroupView.setBackgroundResource(0);
                    stateView.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                    stateView.setTextColor(
                            context.getResources().getColor(R.color.zjvideo_3C7CFC));
                    stateView.setText("看回放");
                    stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            } else if (item.status == 1) {
                //直播中
                stateGroupView.setVisibility(View.INVISIBLE);
                liveStateGroupView.setVisibility(View.VISIBLE);
                titleView.setText(contentName);
                stateGroupView.setBackgroundResource(R.drawable.zjvideo_bg_yuyue);
                stateView.setBackgroundResource(0);

                stateView.setTextColor(context.getResources().getColor(R.color.white_default));
                stateView.setText("直播中");
                stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The live animation is decoded again each time a live lesson is bound.
                playLivingAnimation(livingView);
            } else if (item.status == 0) {
                //未开播
                stateGroupView.setVisibility(View.VISIBLE);
                liveStateGroupView.setVisibility(View.GONE);
                int remindStatus = item.remindStatus;
                // Only this branch writes the remind string, which both click listeners test in
                // order to route taps to onRemindClick.
                if (remindStatus == 0) { //0未提醒
                    titleView.setText(contentName);
                    stateGroupView.setBackgroundResource(R.drawable.zjvideo_bg_yuyue);
                    stateView.setBackgroundResource(0);
                    stateView.setTextColor(
                            context.getResources().getColor(R.color.white_default));
                    stateView.setText(context.getResources().getString(R.string.zjvideo_remind));
                    stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    stateGroupView.setBackgroundResource(0);
                    stateView.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                    stateView.setTextColor(
                            context.getResources().getColor(R.color.zjvideo_3C7CFC));
                    stateView.setText("已预约");
                    stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleView.setText(contentName);
                }
            } else {//准备直播
                // Any status other than 0, 1 or 3 lands here.
                stateGroupView.setVisibility(View.VISIBLE);
                liveStateGroupView.setVisibility(View.GONE);
                stateGroupView.setBackgroundResource(0);
                stateView.setBackgroundResource(R.drawable.zjvideo_rec_d0d5e0);
                stateView.setTextColor(context.getResources().getColor(R.color.white_default));
                stateView.setText("准备中");
                stateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setText(contentName);
            }
            // Glide shows the blank placeholder until the avatar loads, and RoundAvatarTransform
            // rounds the loaded image.
            String url = AvatarUrlHelper.toUrl(item.teacherAvatar);
            Glide.with(avatarView).load(url).apply(requestOptions)
                    .placeholder(R.drawable.blank_image)
                    .into(avatarView);
        }

        /**
         * Stops the SVGA animation on livingView. It is called from onViewAttachedToWindow for
         * each lesson row.
         */
        public void startLivingAnimation() {
            livingView.stopAnimation();
        }

    }

    /**
     * Header row. It keeps the adapter so that bindProgress reads progressText at bind time rather
     * than at construction.
     */
    public static class TopHolder extends RecyclerView.ViewHolder {
        public ColumnDirectoryAdapter adapter;
        public TextView progressView;

        public TopHolder(@NonNull View itemView,
                         ColumnDirectoryAdapter adapter) {
            super(itemView);
            progressView = itemView.findViewById(R.id.tvProgress);
            this.adapter = adapter;
        }

        public void bindProgress() {
            progressView.setText(adapter.progressText);
        }
    }
}
