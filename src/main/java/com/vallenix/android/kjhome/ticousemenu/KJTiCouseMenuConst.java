/*
 * Describes eight study menu entries keyed by the same strings: one map gives each key a drawable
 * icon, another gives it a title, and menuOrder lists the keys in sequence.
 */
package com.vallenix.android.kjhome.ticousemenu;

import com.vallenix.android.kjhome.R;

import java.util.HashMap;
import java.util.Map;

public interface KJTiCouseMenuConst {

    Map<String, Integer> menuIcons = new HashMap<String, Integer>() {{
        put("KJSCAN", R.drawable.kjhome_icon_scan);
        put("KJERROR", R.drawable.kjhome_icon_error);
        put("KJDAILY", R.drawable.kjhome_icon_daily);
        put("KJMNKS", R.drawable.kjhome_icon_mnks);
        put("KJRECORD", R.drawable.kjhome_icon_record);
        put("KJNOTE", R.drawable.kjhome_icon_note);
        put("KJCACHE", R.drawable.kjhome_icon_cache);
        put("KJCOLLECT", R.drawable.kjhome_icon_collect);
    }};

    Map<String, String> menuTitles = new HashMap<String, String>() {{
        put("KJSCAN", "扫码搜题");
        put("KJERROR", "我的错题");
        put("KJDAILY", "每日一练");
        put("KJMNKS", "模拟考试");
        put("KJRECORD", "练习记录");
        put("KJNOTE", "我的笔记");
        put("KJCACHE", "资料缓存");
        put("KJCOLLECT", "我的收藏");
    }};


    /**
     * Every key here has an entry in both maps, so a lookup by any listed key is non-null; adding
     * an entry means updating all three members together.
     */
    String[] menuOrder = new String[]{
            "KJSCAN",
            "KJDAILY",
            "KJMNKS",
            "KJERROR",
            "KJRECORD",
            "KJCOLLECT",
            "KJCACHE",
            "KJNOTE"
    };
}
