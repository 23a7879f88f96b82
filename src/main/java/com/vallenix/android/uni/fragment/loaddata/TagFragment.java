/*
 * Shows a tag's name and its UBB description in a dialog-style fragment. The tag id comes from the
 * same "idName" IdName JSON that KeypointFragment.createArguments writes. getCachedData returns
 * null and saveData does nothing, so no local copy is kept here. After binding, the description's
 * text size is adjusted with a TextSizer tied to the current course.
 */
package com.vallenix.android.uni.fragment.loaddata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.Tag;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataRequest;
import unnamed.DialogManager;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.TagRequest;
import unnamed.TextSizer;

public class TagFragment extends BaseCourseLoadDataFragment<Tag> {
    private int tagId;
    /**
     * Created on the first bind and reused afterwards; only its course id is updated when the
     * course changes.
     */
    private TextSizer textSizer;

    @ViewId(R.id.container_bg)
    private View containerBg;
    @ViewId(R.id.label_tag)
    private TextView tagLabel;
    @ViewId(R.id.text_tag)
    private TextView tagText;
    @ViewId(R.id.label_desc)
    private TextView descLabel;
    @ViewId(R.id.ubb_desc)
    private UniUbbView descUbb;

    @Override
    protected int parseArguments() {
        String value = getArguments().getString("idName");
        IdName idName;
        try {
            idName = JsonParser.fromJson(value, IdName.class);
        } catch (JsonException e) {
            // Bad JSON closes the activity, and -1 stops the base class from starting the loader.
            Logger.logException(this, e);
            ((FbActivity) getActivity()).finish();
            return -1;
        }
        tagId = idName.getId();
        return 0;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.fragment_tag, container, true);
    }

    @Override
    protected int getLoaderId() {
        return 0x16;
    }

    @Override
    protected Tag getCachedData() {
        return null;
    }

    @Override
    protected DataRequest<Tag> createRequest() {
        return new TagRequest(getCourseId(), tagId);
    }

    @Override
    protected void bindData(Tag tag) {
        tagText.setText(tag.getName());
        descUbb.setUbbWithId(getCourseId(), tag.getDesc());

        // TextSizer works on a list, so the single description view is wrapped in one.
        List<UniUbbView> textSizerList = new ArrayList<UniUbbView>(1);
        textSizerList.add(descUbb);
        int courseId = getCourseId();
        if (textSizer == null) {
            textSizer = new TextSizer(courseId);
        } else {
            // Moves the reused sizer to the current course before it is reset.
            if (textSizer.courseId != courseId) {
                textSizer.courseId = courseId;
            }
        }
        textSizer.reset();
        // Uses the description's current text size in pixels as the base, truncated to an int by
        // the cast.
        textSizer.adjust(textSizerList, (int) textSizerList.get(0).getTextSize());
    }

    @Override
    protected void saveData(Tag data) {
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager dm = DialogManager.getInstance();
        dm.applyThemeRes((FbActivity) getActivity(), containerBg, R.drawable.shape_dialog_bg_noborder);
        dm.applyThemeRes((FbActivity) getActivity(), tagLabel, R.color.text_keypoint_dialog_label);
        dm.applyThemeRes((FbActivity) getActivity(), tagText, R.color.text_content);
        dm.applyThemeRes((FbActivity) getActivity(), descLabel, R.color.text_keypoint_dialog_label);
    }
}
