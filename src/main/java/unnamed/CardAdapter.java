/*
 * Shows a list of recite-book cards in a RecyclerView. The caller fills the public items list,
 * onCreateViewHolder inflates one card layout per row, and onBindViewHolder hands each position's
 * item to CardViewHolder.bind, which sets the button, progress, title, counts and cover. Each
 * holder keeps the position and item it last bound, and its click handler reports those to the
 * adapter's current listener before passing the click to the analytics helper. One RequestOptions
 * object built in the constructor is reused for every cover load.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * getItemCount and onBindViewHolder read this list directly, and the adapter never calls a
     * notify method itself, so whoever replaces or edits the list must notify the adapter.
     */
    public List<ReciteBookConfigBean> items=new ArrayList<>();
    public RequestOptions imageLoader;
    public OnItemClickListener<ReciteBookConfigBean> listener;

    public CardAdapter(Context context) {
        this.context=context;
        RoundedCornersTransformation transformation=new RoundedCornersTransformation(12);
        // Built once and applied to every cover load in bind; it combines a center-crop step with
        // rounded corners of 12.
        imageLoader=RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCropTransform(),transformation));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CardViewHolder, so this check passes for every
        // holder this adapter made.
        if(holder instanceof CardViewHolder){
            ((CardViewHolder)holder).bind(position,items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.zjkpxx_study_card_recycler_item, parent, false);
        return new CardViewHolder(view);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{
        public int position;
        public ReciteBookConfigBean item;

        public TextView nameView;
        public TextView personsView;
        public TextView totalView;
        public ImageView coverView;
        public ProgressBar progressBar;
        public TextView continueView;
        public TextView progressView;
        public View studyInfoView;
        public View lastStudyView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            lastStudyView=itemView.findViewById(R.id.viewLastStudy);
            progressBar=itemView.findViewById(R.id.viewStudyProgress);
            nameView=itemView.findViewById(R.id.view_card_name);
            studyInfoView=itemView.findViewById(R.id.viewStudyInfo);
            coverView=itemView.findViewById(R.id.view_cover);
            continueView=itemView.findViewById(R.id.viewContinue);
            totalView=itemView.findViewById(R.id.viewTotal);
            personsView=itemView.findViewById(R.id.viewStudyPersons);
            progressView=itemView.findViewById(R.id.viewProgress);

            // The handler reads position, item and listener at tap time, not when the holder is
            // created. It therefore reports whatever bind stored last, and it picks up a listener
            // set after the row was built. Before any bind, item is still null.
            itemView.setOnClickListener(v->{
                if(listener!=null){
                    listener.onItemClick(position,item,v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(int position,ReciteBookConfigBean item){
            this.position=position;
            this.item=item;
            // Status 0 and 1 share the white-text card background and differ only in label and in
            // whether progress or study info is shown. Any other value, negative ones included,
            // takes the finished style.
            if(item.status==0 || item.status==1){
                continueView.setBackgroundResource(R.drawable.zjkpxx_bg_card);
                continueView.setTextColor(itemView.getContext().getResources().getColor(R.color.white_default));
                if(item.status==0){
                    continueView.setText("去学习");
                    progressBar.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    studyInfoView.setVisibility(View.VISIBLE);
                }else{
                    continueView.setText("继续");
                    progressBar.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    studyInfoView.setVisibility(View.GONE);
                }
            }else {
                continueView.setBackgroundResource(R.drawable.zjkpxx_bg_card_fff1e0);
                continueView.setTextColor(itemView.getContext().getResources().getColor(R.color.zjkpxx_FF8700));
                continueView.setText("已完成");
                progressBar.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                studyInfoView.setVisibility(View.GONE);
            }

            if(item.lastStudy){
                lastStudyView.setVisibility(View.VISIBLE);
            }else{
                lastStudyView.setVisibility(View.GONE);
            }

            if(item.isLastListen){
                // Worked example for the title "ABC": after the first space the length is 4, so
                // the icon span covers [4,5). Then start becomes 5, and the five characters of "
                // 上次听到" (leading space included) get the 10dp size and grey color over [5,10).
                SpannableStringBuilder builder=new SpannableStringBuilder(item.reciteBook.title);
                builder.append(" ");
                int start=builder.length();
                builder.append(" ");
                Drawable drawable= AppContextHolder.get().getResources().getDrawable(R.drawable.zjkpxx_icon_card_listen);
                // The drawable needs bounds before it is drawn; here they come from its intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                builder.setSpan(new DrawableSpan(drawable),start,builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start=builder.length();
                builder.append(" 上次听到");
                builder.setSpan(new AbsoluteSizeSpan(10,true),start,start+5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(0xffb4bccc),start,start+5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nameView.setText(builder);
            }else{
                nameView.setText(item.reciteBook.title);
            }


            // Rates from 80 to 99 pin both bar values at 80, while the label still shows the real
            // rate; for example, 95 draws the bar at 80 with the text "95%". Exactly 100 fills the
            // bar and uses white text. Every other value, including anything below 80, shows the
            // rate as it is.
            if(item.passRate>=80 && item.passRate<100){
                progressBar.setProgress(80);
                progressBar.setSecondaryProgress(80);
                progressView.setText(item.passRate+"%");
                progressView.setTextColor(itemView.getContext().getResources().getColor(R.color.zjkpxx_FF8700));
                // The cast requires progressView to sit directly in a ConstraintLayout. Each
                // branch resets the width to wrap content so the label sizes to its text.
                ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
                params.width=ConstraintLayout.LayoutParams.WRAP_CONTENT;
                progressView.setLayoutParams(params);
            }else if(item.passRate==100){
                progressBar.setProgress(item.passRate);
                progressBar.setSecondaryProgress(item.passRate);
                progressView.setText(item.passRate+"%");
                progressView.setTextColor(itemView.getContext().getResources().getColor(R.color.white_default));
                ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
                params.width=ConstraintLayout.LayoutParams.WRAP_CONTENT;
                progressView.setLayoutParams(params);
            }else {
                progressBar.setProgress(item.passRate);
                progressBar.setSecondaryProgress(item.passRate);
                progressView.setText(item.passRate+"%");
                progressView.setTextColor(itemView.getContext().getResources().getColor(R.color.zjkpxx_FF8700));
                ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
                params.width=ConstraintLayout.LayoutParams.WRAP_CONTENT;
                progressView.setLayoutParams(params);
            }

            totalView.setText(item.reciteBook.pageCount+"节");
            // Counts above 1000 are shown in thousands with one decimal, so 1234 becomes "1.2k人".
            // A count of exactly 1000 or less is shown whole, as in "1000人".
            if(item.reciteBook.reciteCount>1000){
                float count=(float) item.reciteBook.reciteCount /1000f;
                personsView.setText(String.format("%.1f",count)+"k人");
            }else{
                personsView.setText(item.reciteBook.reciteCount+"人");
            }
            // Glide binds the load to coverView, so rebinding a recycled row replaces its earlier
            // request. The placeholder shows until the banner arrives.
            Glide.with(coverView).load(item.reciteBook.banner).apply(imageLoader).placeholder(R.drawable.blank_image).into(coverView);
        }

    }
}
