package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

/**
 * A home banner configured for the user's question banks.
 */
public class BannerConfig extends BaseData {

    /** The question bank the banner belongs to. */
    public String tikuPrefix;
    /** The quiz (exam direction) whose banners and recommended lectures are shown. */
    public int quizId;
}
