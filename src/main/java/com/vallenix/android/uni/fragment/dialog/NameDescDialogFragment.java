/*
 * Shows one name and its description in a full-screen translucent dialog. createArguments turns a
 * NameDesc into JSON under the "name_desc" key, and createDialog parses that same key back to fill
 * the two text views. A tap anywhere on the root container dismisses the dialog. applyTheme
 * restyles the background and both texts through DialogManager.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.NameDesc;

import unnamed.DialogManager;
import unnamed.JsonParser;

public class NameDescDialogFragment extends FbDialogFragment {

    @ViewId(R.id.container_bg)
    private View containerBg;
    @ViewId(R.id.text_name)
    private TextView textName;
    @ViewId(R.id.text_desc)
    private TextView textDesc;

    private Dialog dialog;

    /**
     * The returned bundle has to become this fragment's arguments before createDialog runs,
     * because that method reads the JSON back from "name_desc".
     */
    public static Bundle createArguments(NameDesc nameDesc) {
        Bundle arguments = new Bundle();
        String json = JsonParser.toJson(nameDesc);
        arguments.putString("name_desc", json);
        return arguments;
    }

    @Override
    protected final Dialog createDialog(Bundle savedInstanceState) {
        dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.view_name_desc_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both text views are looked up from the dialog right here, so the text can be set before
        // this method returns.
        textName = (TextView) dialog.findViewById(R.id.text_name);
        textDesc = (TextView) dialog.findViewById(R.id.text_desc);
        // The key and class must match what createArguments wrote, since the object is rebuilt
        // from that JSON.
        NameDesc nameDesc = JsonParser.fromJson(getArguments().getString("name_desc"), NameDesc.class);
        textName.setText(nameDesc.getName());
        textDesc.setText(nameDesc.getDesc());
        return dialog;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // containerBg is never looked up in createDialog and is filled only by its @ViewId
        // annotation.
        DialogManager.getInstance().apply((FbActivity) getActivity(), containerBg, R.drawable.shape_dialog_bg_noborder);
        DialogManager.getInstance().apply((FbActivity) getActivity(), textName, R.color.text_keypoint_dialog_label);
        DialogManager.getInstance().apply((FbActivity) getActivity(), textDesc, R.color.text_content);
    }
}
