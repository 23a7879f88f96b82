/*
 * Shows the laws linked to an item, split into a primary group and a second group. parseArguments
 * collects the ids of both groups, primary first, into lawIds. getCachedData reads those ids from
 * the sensitive-storage law table and returns them in lawIds order when none are missing;
 * otherwise it returns null and keeps the missing set for LawRequest. After a fetch, saveData
 * stores the fetched laws and postProcess merges them with the cached ones in lawIds order before
 * bindData lays them out.
 */
package com.vallenix.android.uni.fragment.loaddata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.sikao.Law;
import com.vallenix.android.uni.data.sikao.LawAccessory;
import com.vallenix.android.uni.storage.sensitive.LawTable;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DataRequest;
import unnamed.DialogManager;
import unnamed.JsonParser;
import unnamed.LawRequest;
import unnamed.Logger;
import unnamed.ReportDimens;
import unnamed.DiskCache;

public class LawFragment extends BaseCourseLoadDataFragment<List<Law>> {
    /**
     * Primary ids followed by second ids; this order decides the list order and where bindData
     * splits the groups.
     */
    private int[] lawIds;
    /**
     * The result of Logger.findMissing for the cached laws against lawIds; a non-empty value makes
     * getCachedData return null and is passed to LawRequest.
     */
    private int[] lawIndexes;
    private LawAccessory accessory;
    /**
     * The cached laws found by getCachedData, kept so postProcess can merge them with the fetched
     * ones.
     */
    private List<Law> laws;

    @ViewId(R.id.container_bg)
    private View containerBg;
    @ViewId(R.id.container_first)
    private LinearLayout firstLayout;
    @ViewId(R.id.label_second)
    private TextView secondLabelView;
    @ViewId(R.id.container_second)
    private LinearLayout secondLayout;

    public static Bundle createArguments(LawAccessory lawAccessory) {
        Bundle bundle = new Bundle();
        bundle.putString("accessory", JsonParser.toJson(lawAccessory));
        return bundle;
    }

    @Override
    protected int parseArguments() {
        String accessoryString = getArguments().getString("accessory");
        try {
            accessory = JsonParser.parseJson(accessoryString, LawAccessory.class);
            List<Integer> idList = new ArrayList<Integer>();
            if (accessory.getPrimary() != null) {
                for (Law law : accessory.getPrimary()) {
                    idList.add(law.getId());
                }
            }
            if (accessory.getSecond() != null) {
                for (Law law : accessory.getSecond()) {
                    idList.add(law.getId());
                }
            }
            // No ids counts as bad input and goes to the same catch path as a JSON failure: the
            // activity finishes and loading is skipped.
            if (CollectionUtils.isEmpty(idList)) {
                throw new Exception("law ids is empty");
            }
            lawIds = CollectionUtils.toIntArray(idList);
            return 0;
        } catch (Exception e) {
            Logger.logException(this, e);
            ((FbActivity) getActivity()).finish();
            return -1;
        }
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.fragment_law, container, true);
    }

    @Override
    protected int getLoaderId() {
        return 0x17;
    }

    @Override
    protected List<Law> getCachedData() {
        DiskCache.getInstance();
        laws = DiskCache.getSensitiveStorage().lawTable.getWithoutPermute(getCourseId(), lawIds);
        // Compares the ids of the cached laws with lawIds to find which are still needed.
        lawIndexes = Logger.findMissing(Logger.collectIds(laws, new LawTable.LawIdExtractor()), lawIds);
        if (!CollectionUtils.isEmptyArray(lawIndexes)) {
            return null;
        }
        // Every id is cached, so the cached laws are arranged into lawIds order and returned.
        Law[] lawArray = new Law[lawIds.length];
        Logger.permute(laws, lawIds, lawArray, new LawTable.LawIdExtractor());
        return Arrays.asList(lawArray);
    }

    @Override
    protected DataRequest<List<Law>> createRequest() {
        return new LawRequest(getCourseId(), lawIndexes);
    }

    @Override
    protected void bindData(List<Law> laws) {
        // The counts come from the accessory, not from the loaded list, so bindData assumes the
        // list follows lawIds order.
        int primaryLawCount = accessory.getPrimary() == null ? 0 : accessory.getPrimary().length;
        int secondLawCount = accessory.getSecond() == null ? 0 : accessory.getSecond().length;
        for (int i = 0; i < laws.size(); i++) {
            UniUbbView uv = new UniUbbView(getActivity());
            uv.setTextColorId(R.color.text_content);
            uv.setUbbWithId(getCourseId(), laws.get(i).getDesc());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every law except the first of each group gets a left margin. Example: with 2 primary
            // and 2 second laws, indexes 1 and 3 get it, and 0 and 2 do not.
            if (i != 0 && i != primaryLawCount) {
                params.setMargins(ReportDimens.margin, 0, 0, 0);
            }
            // Index positions below primaryLawCount belong to the primary group.
            if (i < primaryLawCount) {
                firstLayout.addView(uv, params);
            } else {
                secondLayout.addView(uv, params);
            }
        }
        // With no second laws, the second group's label is hidden.
        if (secondLawCount == 0) {
            secondLabelView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void postProcess(List<Law> laws) {
        // Runs after saveData, so only the fetched laws were stored; this adds the cached ones and
        // rebuilds the list in lawIds order. The list returned by the request must allow addAll
        // and clear.
        laws.addAll(this.laws);
        Law[] lawArray = new Law[lawIds.length];
        Logger.permute(laws, lawIds, lawArray, new LawTable.LawIdExtractor());
        laws.clear();
        laws.addAll(Arrays.asList(lawArray));
    }

    @Override
    protected void saveData(List<Law> laws) {
        DiskCache.getInstance();
        DiskCache.getSensitiveStorage().lawTable.set(getCourseId(), laws);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager dm = DialogManager.getInstance();
        dm.applyDefaultThemeRes(containerBg, R.drawable.shape_dialog_bg_noborder);
        dm.applyDefaultThemeRes(secondLabelView, R.color.text_keypoint_dialog_label);
    }
}
