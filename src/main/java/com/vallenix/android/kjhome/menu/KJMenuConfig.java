/*
 * Maps home menu keys to drawable resource ids in one map shared as an interface constant; looking
 * up an unlisted key returns null.
 */
package com.vallenix.android.kjhome.menu;

import com.vallenix.android.kjhome.R;

import java.util.HashMap;
import java.util.Map;

public interface KJMenuConfig {
    Map<String, Integer> menuIcons = new HashMap<String, Integer>() {{
        put("kj_new_hand", R.drawable.kjhome_icon_xsrm);
        put("course_set_jam", R.drawable.kjhome_icon_mkds);
        put("kj_invitation", R.drawable.kjhome_icon_yqyl);
        put("kj_hot_news", R.drawable.kjhome_icon_rdzx);
        put("kj_inner_data", R.drawable.kjhome_icon_nbzl);
    }};
}
