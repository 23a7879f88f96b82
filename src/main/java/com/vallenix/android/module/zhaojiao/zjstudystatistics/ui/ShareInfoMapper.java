/*
 * Wraps an image URL string in a new ShareInfo, setting only its image URL, as the last map step
 * of the share pipeline.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.vallenix.android.module.share.ShareInfo;

import io.reactivex.functions.Function;

public class ShareInfoMapper implements Function<String, ShareInfo> {
    @Override
    public ShareInfo apply(String imageUrl) throws Exception {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(imageUrl);
        return shareInfo;
    }
}
