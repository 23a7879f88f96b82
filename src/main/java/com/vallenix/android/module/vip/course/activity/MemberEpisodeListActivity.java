package com.vallenix.android.module.vip.course.activity;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The member lecture's episode list. This version holds only its privilege pop: the offer of a
 * membership, made where an episode the user may not watch is tapped.
 */
public final class MemberEpisodeListActivity {

    private MemberEpisodeListActivity() {
    }

    /**
     * Opens the member centre with the offer: what the pop shows, the member types that unlock the
     * episode, the page it came from and the entry's source code.
     */
    public static void launchPrivilegePop(Context context, JsonElement privilegePopInfo,
            List<Integer> validMemberTypes, String fromPage, int source) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .setPath("/member/center")
                .put("fromPage", fromPage)
                .put("source", source);
        if (privilegePopInfo != null) {
            builder.put("privilegePopInfo", privilegePopInfo.toString());
        }
        if (validMemberTypes != null) {
            builder.put("validMemberTypes", new ArrayList<>(validMemberTypes));
        }
        Router.getInstance().open(context, builder.build());
    }
}
