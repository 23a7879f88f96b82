package com.vallenix.android.home.setting.data;

/** The head of the profile page: the user's nickname and avatar. */
public class ProfileMeHeaderData {

    public final String nickname;
    public final String avatarUrl;
    public final int avatarStatus;

    public ProfileMeHeaderData(String nickname, String avatarUrl, int avatarStatus) {
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.avatarStatus = avatarStatus;
    }
}
