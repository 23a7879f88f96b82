package com.vallenix.android.module.vip.course.data;

import com.google.gson.JsonElement;
import com.vallenix.android.business.ke.data.Episode;

import java.util.List;

/** An episode of a member lecture, with whether the user may watch it and what to offer if not. */
public class MemberEpisode {

    private boolean qualified;
    private boolean hasAudition;
    private Episode episodeDetail;
    private JsonElement privilegePopInfo;
    private List<Integer> validMemberTypes;

    /** Whether the user's membership lets them watch it. */
    public boolean isQualified() {
        return qualified;
    }

    /** Whether anyone may watch it as an audition. */
    public boolean isHasAudition() {
        return hasAudition;
    }

    public Episode getEpisodeDetail() {
        return episodeDetail;
    }

    /** What the membership offer shows to a user who may not watch it, as the server sent it. */
    public JsonElement getPrivilegePopInfo() {
        return privilegePopInfo;
    }

    /** The member types that may watch it. */
    public List<Integer> getValidMemberTypes() {
        return validMemberTypes;
    }
}
