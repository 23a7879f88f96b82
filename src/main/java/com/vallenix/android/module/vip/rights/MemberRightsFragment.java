/*
 * Shows one membership on a page, its title and its rights. The create factory copies the caller's
 * extras, adds the title and rights under two private keys and hands them to the fragment as
 * arguments. onCreateView reads those arguments back into two text views, so the page depends only
 * on what create stored.
 */
package com.vallenix.android.module.vip.rights;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.module.vip.R;

import java.util.ArrayList;

/**
 * The page of one membership in the member centre: its name and its rights, one a line.
 */
public class MemberRightsFragment extends Fragment {

    private static final String KEY_TITLE = "member.title";
    private static final String KEY_RIGHTS = "member.rights";

    public static MemberRightsFragment create(Members member, Bundle extras) {
        // Starts from a copy of extras, so the caller's bundle is left as it was; keys in extras
        // that match the two private keys are overwritten.
        Bundle arguments = new Bundle(extras);
        arguments.putString(KEY_TITLE, member.getTitle());
        // A null rights list is stored as an empty one, and the list is copied into an ArrayList
        // because that is the type putStringArrayList takes.
        arguments.putStringArrayList(KEY_RIGHTS,
                member.getRights() != null ? new ArrayList<>(member.getRights()) : new ArrayList<>());
        MemberRightsFragment fragment = new MemberRightsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_member_rights_fragment, container, false);
        Bundle arguments = requireArguments();
        ((TextView) view.findViewById(R.id.member_title)).setText(arguments.getString(KEY_TITLE));
        // A missing list shows empty text; rights ["A", "B"] show as A and B on two lines.
        ArrayList<String> rights = arguments.getStringArrayList(KEY_RIGHTS);
        ((TextView) view.findViewById(R.id.member_rights)).setText(
                rights == null ? "" : TextUtils.join("\n", rights));
        return view;
    }
}
