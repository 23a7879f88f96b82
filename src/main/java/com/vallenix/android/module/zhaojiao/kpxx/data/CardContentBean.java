package com.vallenix.android.module.zhaojiao.kpxx.data;

/**
 * One card of a recite book: its title and content (they arrive encrypted), its audio, the
 * memory skill shown beside it and whether the user has studied it.
 */
public class CardContentBean {
    public long id;
    public String title;
    public String content;
    public String audio;
    public String memorySkill;
    public boolean isStudy;
}
