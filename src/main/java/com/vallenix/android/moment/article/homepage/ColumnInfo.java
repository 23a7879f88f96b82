package com.vallenix.android.moment.article.homepage;

/**
 * A column of articles: its name, how many follow it, how many articles it holds, and whether the
 * user follows it.
 */
public class ColumnInfo {
    private int id;
    private String name;
    private int fanNum;
    private int articleNum;
    private boolean followed;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFanNum() {
        return fanNum;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public boolean isFollowed() {
        return followed;
    }
}
