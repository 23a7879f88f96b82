/*
 * Wraps an already inflated menu item view, looking up its icon image and name text by id so
 * callers get typed, non-null references, and fails fast with a NullPointerException naming the
 * first id it cannot find.
 */
package com.vallenix.android.kjhome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.kjhome.R;

import unnamed.ViewBinding2;

public final class KjhomeMenuItemBinding implements ViewBinding2 {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final View rootView;

    public KjhomeMenuItemBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = view;
        this.icon = imageView;
        this.name = textView;
    }

    /**
     * Looks up the icon first, then the name. The id variable holds whichever id was searched
     * last, so if the icon exists but the name does not, the message names home_menu_name.
     */
    @NonNull
    public static KjhomeMenuItemBinding bind(@NonNull View view) {
        int id = R.id.home_menu_icon;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            int nameId = R.id.home_menu_name;
            TextView textView = (TextView) view.findViewById(nameId);
            if (textView != null) {
                return new KjhomeMenuItemBinding(view, imageView, textView);
            }
            id = nameId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
