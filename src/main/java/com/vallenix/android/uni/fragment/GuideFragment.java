package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

/**
 * 应用阶段指导界面
 * <p/>
 * 应用的某个阶段，界面指导。
 * <p/>
 */
public class GuideFragment extends BaseFragment {

    /**
     * Set by the host; while it is null, neither the check box nor the next button reacts.
     */
    public GuideListener listener;
    @ViewId(R.id.image)
    private ImageView imageView;
    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_desc)
    private TextView descView;
    @ViewId(R.id.text_next)
    private TextView nextView;
    @ViewId(R.id.checked_i_know)
    private CheckedTextView iKnowView;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);

        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        Bundle args = getArguments();
        // A resource id of 0 means not given and hides the matching view; title and desc follow
        // the same rule.
        int image = args.getInt("image");
        if (image != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(image);
        } else {
            imageView.setVisibility(View.GONE);
        }
        int title = args.getInt("title");
        if (title != 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        int desc =args.getInt("desc");
        if (desc != 0) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        } else {
            descView.setVisibility(View.GONE);
        }

        int next = args.getInt("next");
        // The check box and the next button are shown or hidden together, because the check box
        // state is reported only through a click on next.
        boolean isNextExist = next != 0;
        iKnowView.setVisibility(isNextExist ? View.VISIBLE : View.GONE);
        nextView.setVisibility(isNextExist ? View.VISIBLE : View.GONE);
        if (next != 0) {
            nextView.setText(next);
        }

        iKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The check box toggles only while a listener is set.
                    iKnowView.toggle();
                }
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // Passes the check box state at the moment of the click.
                    listener.onNextClicked(iKnowView.isChecked());
                }
            }
        });
    }

    /**
     * Each argument is a resource id; pass 0 to leave that part out.
     */
    public static GuideFragment newInstance(int image, int title, int desc, int next) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("image", image);
        args.putInt("title", title);
        args.putInt("desc", desc);
        args.putInt("next", next);
        fragment.setArguments(args);
        return fragment;
    }

    public interface GuideListener {
        void onNextClicked(boolean iKnow);
    }
}
