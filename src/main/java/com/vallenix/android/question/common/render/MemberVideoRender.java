package com.vallenix.android.question.common.render;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.ke.data.MediaMeta;

import java.util.function.Predicate;

import unnamed.FragmentVisibilityListener;

/**
 * The members' analysis video of one solution, shown in the solution page's fragment. It follows
 * whether that fragment is visible, so its video plays only while the user can see it.
 */
public class MemberVideoRender implements FragmentVisibilityListener {

    /** Picks the media file that can be played: the first one with an address. */
    public static final Predicate<MediaMeta> MEDIA_FILTER =
            meta -> meta != null && !TextUtils.isEmpty(meta.getUrl());

    public final FragmentActivity activity;
    public final Fragment fragment;
    public final long solutionId;
    public boolean visible;

    public MemberVideoRender(FragmentActivity activity, Fragment fragment, long solutionId) {
        this.activity = activity;
        this.fragment = fragment;
        this.solutionId = solutionId;
    }

    @Override
    public void visible() {
        visible = true;
    }

    @Override
    public void invisible() {
        visible = false;
    }
}
