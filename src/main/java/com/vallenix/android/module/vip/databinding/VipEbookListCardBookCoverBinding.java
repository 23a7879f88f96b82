package com.vallenix.android.module.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ViewBinding2;

/**
 * The book cover of an e-book card (vip_ebook_list_card_book_cover), bound from the view that
 * includes it; no view inside it is looked up.
 */
public final class VipEbookListCardBookCoverBinding implements ViewBinding2 {
    @NonNull
    public final View root;

    public VipEbookListCardBookCoverBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookListCardBookCoverBinding bind(@NonNull View rootView) {
        return new VipEbookListCardBookCoverBinding(rootView);
    }
}
