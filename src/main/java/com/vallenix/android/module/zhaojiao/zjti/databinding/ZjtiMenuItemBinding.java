/*
 * Wraps a menu item view made of an icon and a name label. It has no inflate method: callers must
 * pass an existing view to bind, which finds both children by id and throws naming the first one
 * missing. The root is kept as a plain View, so any view type can serve as the root.
 */
package com.vallenix.android.module.zhaojiao.zjti.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.module.zhaojiao.zjti.R;

import unnamed.ViewBinding2;

public final class ZjtiMenuItemBinding implements ViewBinding2 {

    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final TextView menuName;

    public ZjtiMenuItemBinding(@NonNull View rootView, @NonNull ImageView menuIcon, @NonNull TextView menuName) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuName = menuName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings the root is not cast, so this works whatever view type holds the
     * two children.
     */
    @NonNull
    public static ZjtiMenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids differ from the field names: home_menu_icon fills menuIcon and
            // home_menu_name fills menuName. If the icon is missing, id still holds its id and the
            // name is never looked up.
            id = R.id.home_menu_icon;
            ImageView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.home_menu_name;
            TextView menuName = rootView.findViewById(id);
            if (menuName == null) {
                break missingId;
            }

            return new ZjtiMenuItemBinding(rootView, menuIcon, menuName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
