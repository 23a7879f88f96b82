/*
 * Shows one scheduled live item as a RecyclerView row. The constructor inflates the row, finds its
 * views and installs the click listeners once, and bind fills those views from a ColumnItemBean
 * each time the row is reused. bind also stores the item and position that the listeners later
 * pass to the callbacks, so each callback reports whatever was bound last. The text bind puts in
 * stateText also steers clicks: while it equals the remind string, row taps are ignored and
 * state-group taps go to the remind listener. Live rows start an SVGA animation, and the teacher
 * avatar loads through Glide with a rounded transform.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnDetailActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 栏目视图更新的类
 */
public class ColumnItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * The inflated row's context, used for resources, colors and strings in bind and in the click
     * routing.
     */
    public Context context;

    /**
     * Field initializers run after super() has set itemView, so each lookup searches the inflated
     * row layout.
     */
    public TextView titleView = itemView.findViewById(R.id.viewTitle);
    public RelativeLayout stateGroup = itemView.findViewById(R.id.viewStateGroup);
    public TextView stateText = itemView.findViewById(R.id.viewState);
    public TextView tagText = itemView.findViewById(R.id.viewTag);
    public View spaceBottom = itemView.findViewById(R.id.viewSpaceBottom);
    public TextView timeText = itemView.findViewById(R.id.viewTime);
    public TextView teacherText = itemView.findViewById(R.id.viewTeacherName);
    public View vipLimitView = itemView.findViewById(R.id.viewVipLimit);
    public View liveStateGroup = itemView.findViewById(R.id.viewStateGroupLive);
    public SVGAImageView livingView = itemView.findViewById(R.id.viewLiving);
    public ImageView avatarView = itemView.findViewById(R.id.viewAvator);
    public View lmGroup = itemView.findViewById(R.id.viewLmGroup);
    public View lineVertical2 = itemView.findViewById(R.id.viewLineVertical2);
    public View downloadView = itemView.findViewById(R.id.viewDownload);

    /**
     * One formatter per holder, using the device's default time zone and locale, so the shown
     * times follow the phone's zone.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Both are written only by bind and read by the listeners, so a tap before the first bind sees
     * null and 0.
     */
    public ColumnItemBean item;
    public int position;
    /**
     * Built once in the constructor and applied to every avatar load in bind.
     */
    public RequestOptions requestManager;

    public ColumnItemViewHolder(ViewGroup parent,
        final OnItemClickListener<ColumnItemBean> itemClickListener,
        final OnItemClickListener<ColumnItemBean> remindClickListener,
        final OnItemClickListener<ColumnItemBean> downloadClickListener,
        final Callback2<Boolean> lmCallback) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjvideo_home_recyclerview_item, parent, false));
        this.context = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The remind text appears only for status 0 with remindStatus 0, so such rows do
                // not open on a row tap; only the state group reacts.
                if (itemClickListener != null
                        && !stateText.getText().equals(context.getResources().getString(R.string.zjvideo_remind))) {
                    itemClickListener.onItemClick(position, item, stateText);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        stateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Compares the shown text with the string resource, so the check depends on bind
                // having set exactly that string.
                if (stateText.getText().equals(context.getResources().getString(R.string.zjvideo_remind))) {
                    if(remindClickListener != null) {
                        remindClickListener.onItemClick(position, item, stateText);
                    }
                } else if(itemClickListener != null) {
                    itemClickListener.onItemClick(position, item, stateText);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Glide applies this transform to every avatar bitmap before display.
        requestManager = RequestOptions.bitmapTransform(new RoundAvatarTransform());
        lmGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reads item.productId, so this tap requires a prior bind.
                ColumnDetailActivity.launch(view.getContext(), item.productId);
                if (lmCallback != null) {
                    lmCallback.accept(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if(downloadClickListener != null) {
                    // Unlike the other callbacks, this one receives the tapped download view
                    // rather than stateText.
                    downloadClickListener.onItemClick(position, item, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Prefixes the text with an inline image and returns it as styled text, with every ImageSpan
     * swapped for a CenteredImageSpan over the same range.
     */
    public final Spanned toSpannedHtml(String string) {
        // Escaping first makes any markup in the title show as literal text, so only the added img
        // tag is parsed; a null title is turned into text by String.valueOf.
        Spanned sequence = Html.fromHtml(wrapWithImageTag(Html.escapeHtml(String.valueOf(string))), createImageGetter(), null);
        // Only a SpannableStringBuilder can be changed in place; any other result keeps its plain
        // ImageSpans.
        if (sequence instanceof SpannableStringBuilder) {
            Object[] spans = sequence.getSpans(0, sequence.length(), ImageSpan.class);
            // The spans array is taken before the loop, so adding and removing spans inside it
            // does not change what the loop visits.
            for (Object what : spans) {
                int start = sequence.getSpanStart(what);
                int end = sequence.getSpanEnd(what);
                Drawable drawable = ((ImageSpan) what).getDrawable();
                ((SpannableStringBuilder) sequence).setSpan(new CenteredImageSpan(drawable), start, end, 1);
                ((SpannableStringBuilder) sequence).removeSpan(what);
            }
        }
        return sequence;
    }

    /**
     * The ImageGetter can discern the image resource ids embedded in the {@link String} we are converting via Html.fromHtml()
     */
    public final Html.ImageGetter createImageGetter() {
        // Html.fromHtml calls this for each img tag and passes the src text as id.
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String id) {
                // Integer.parseInt throws NumberFormatException for a non-numeric src; the only
                // src used here comes from wrapWithImageTag.
                Drawable drawable = context.getResources().getDrawable(Integer.parseInt(id));
                // Html needs bounds to lay out the image, so the drawable's intrinsic size is
                // used.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            };
        };
    }

    public final String wrapWithImageTag(String text) {
        // The trailing space separates the image from the title text.
        return "<img src='2131236211'/> " + text;
    }

    public final void playLivingAnimation(SVGAImageView view) {
        try {
            // Decoding runs asynchronously; onComplete sets and starts the drawable later, and
            // only exceptions thrown while starting the decode reach the catch.
            SVGAParser parser = new SVGAParser(AppContextHolder.getContext());
            parser.decodeFromAssets("zjvideo_living.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity entity) {
                        SvgaDrawable drawable = new SvgaDrawable(entity);
                        view.setImageDrawable(drawable);
                        view.setLoops(9999);
                        // Keeps the current frame on screen when the animation stops instead of
                        // clearing the view.
                        view.setClearsAfterStop(false);
                        view.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any listener fires; it overwrites every view the branches touch,
     * because a reused holder still shows the previous item's state.
     */
    public void bind(int position, ColumnItemBean item,
        boolean showSpace, int categoryId, UserMemberState memberState) {
        this.item = item;
        this.position = position;

        // GONE removes the bottom spacer from layout entirely, so rows without it sit closer
        // together.
        spaceBottom.setVisibility(showSpace ? View.VISIBLE : View.GONE);

        // The download button and its divider appear or disappear together, only for items with
        // material.
        if (item.hasMaterial) {
            lineVertical2.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.VISIBLE);
        } else {
            lineVertical2.setVisibility(View.GONE);
            downloadView.setVisibility(View.GONE);
        }

        String title = item.name;
        tagText.setText(item.productName);
        // Example: begin and end times at 09:00 and 10:30 local time give "开课时间: 09:00-10:30".
        timeText.setText("开课时间: " + timeFormat.format(new Date(item.beginTime)) + "-" + timeFormat.format
            (new Date(item.endTime)));
        teacherText.setText(item.teacherName);
        // Reset on every bind; no branch below makes it visible again.
        vipLimitView.setVisibility(View.GONE);

        // The status value selects one of four state styles; any value other than 3, 1 or 0 falls
        // to the final branch.
        if (item.status == 3) {
            //直播结束, 显示开始看回放
            stateGroup.setVisibility(View.VISIBLE);
            liveStateGroup.setVisibility(View.GONE);

            // Only this combination gets the image-prefixed title; replays in other categories, or
            // with a different memberReplay, get the plain title and the replay button.
            if (item.memberReplay == 1 && categoryId == -1) {
                //显示标题

                titleView.setText(ColumnItemViewHolder.this.toSpannedHtml(title));
                // Members get the same replay style as the general replay branch; non-members get
                // the grey member-only label instead.
                if (ZJVideoUtil.isMember(memberState)) {
                    //显示开始看回放
                    stateGroup.setBackgroundResource(0);
                    stateText.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                    stateText.setTextColor(context.getResources().getColor(R.color.zjvideo_3C7CFC));
                    stateText.setText("看回放");
                    stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    stateGroup.setBackgroundResource(0);
                    stateText.setBackgroundResource(R.drawable.zjvideo_rec_d0d5e0);
                    stateText.setTextColor(context.getResources().getColor(R.color.white_default));
                    stateText.setText("会员专享");
                    stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    vipLimitView.setVisibility(View.GONE);
                }
            } else {
                //显示标题
                titleView.setText(title);

                //显示开始看回放
                stateGroup.setBackgroundResource(0);
                stateText.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                stateText.setTextColor(context.getResources().getColor(R.color.zjvideo_3C7CFC));
                stateText.setText("看回放");
                stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (item.status == 1) {
            //直播中, 显示
            stateGroup.setVisibility(View.INVISIBLE);
            liveStateGroup.setVisibility(View.VISIBLE);
            //显示标题
            titleView.setText(title);

            stateGroup.setBackgroundResource(R.drawable.zjvideo_bg_yuyue);
            stateText.setBackgroundResource(0);
            stateText.setTextColor(context.getResources().getColor(R.color.white_default));
            stateText.setText("直播中");
            stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            // Runs on every bind of a live row, so each rebind decodes the asset again and
            // restarts the animation.
            playLivingAnimation(livingView);

        } else if (item.status == 0) {
            stateGroup.setVisibility(View.VISIBLE);
            liveStateGroup.setVisibility(View.GONE);

            // Only remindStatus 0 shows the remind string that changes click routing; every other
            // value shows the reserved label.
            if (item.remindStatus == 0) {//未预约
                //显示标题
                titleView.setText(title);

                //显示预约按钮
                stateGroup.setBackgroundResource(R.drawable.zjvideo_bg_yuyue);
                stateText.setBackgroundResource(0);
                stateText.setTextColor(context.getResources().getColor(R.color.white_default));
                stateText.setText(context.getResources().getString(R.string.zjvideo_remind));
                stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {//已预约
                //显示标题
                titleView.setText(title);
                //显示已预约
                stateGroup.setBackgroundResource(0);
                stateText.setBackgroundResource(R.drawable.zjvideo_rec_f2f7ff_typ2);
                stateText.setTextColor(context.getResources().getColor(R.color.zjvideo_3C7CFC));
                stateText.setText("已预约");
                stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {//准备中
            // Reached for any status other than 3, 1 or 0.
            titleView.setText(title);
            stateGroup.setVisibility(View.VISIBLE);
            liveStateGroup.setVisibility(View.GONE);
            //显示直播准备中
            stateGroup.setBackgroundResource(0);
            stateText.setBackgroundResource(R.drawable.zjvideo_rec_d0d5e0);
            stateText.setTextColor(context.getResources().getColor(R.color.white_default));
            stateText.setText("准备中");
            stateText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // Loaded on every bind; the placeholder shows until the rounded image arrives or if
        // loading fails.
        String avatorUrl = AvatarUrlHelper.buildUrl(item.teacherAvatar);
        Glide.with(avatarView)
            .load(avatorUrl)
            .apply(requestManager)
            .placeholder(R.drawable.blank_image)
            .into(avatarView);
    }
}
