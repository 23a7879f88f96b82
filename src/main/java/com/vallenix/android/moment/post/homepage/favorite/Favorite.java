/*
 * Holds one entry of a like or favorite list as a numeric type plus the raw JSON of the item.
 * Getters parse that JSON into Article, Post, Question or Invisible on first use. getScore picks
 * the parser by type and returns the score that both list view models use as the next page cursor.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.invisible.Invisible;
import com.google.gson.JsonElement;

import unnamed.FileNames;

public class Favorite extends BaseData {

    public int type;
    /**
     * Raw item JSON. Each getter turns it back into text and parses it into its own class, so the
     * same entry can be read as any of the four types.
     */
    public JsonElement objectInfo;

    public Post post;
    public Article article;
    public Invisible invisible;
    public Question question;

    /**
     * Parses on the first call and reuses the stored object after that. The other three getters
     * follow the same pattern.
     */
    public Article getArticle() {
        if (null == article) {
            article = FileNames.fromJson(objectInfo.toString(), Article.class);
        }
        return article;
    }

    public Invisible getInvisible() {
        if (null == invisible) {
            invisible = FileNames.fromJson(objectInfo.toString(), Invisible.class);
        }
        return invisible;
    }

    public Post getPost() {
        if (null == post) {
            post = FileNames.fromJson(objectInfo.toString(), Post.class);
        }
        return post;
    }

    public Question getQuestion() {
        if (null == question) {
            question = FileNames.fromJson(objectInfo.toString(), Question.class);
        }
        return question;
    }

    /**
     * Type 1 is read as an Article, 3 as a Post, 5 as a Question and 100 as an Invisible. Any
     * other type scores 0, the same value the view models use as their initial cursor.
     */
    public long getScore() {
        switch (type) {
            case 1:
                return getArticle().getScore();
            case 3:
                return getPost().getScore();
            case 5:
                return getQuestion().getScore();
            case 100:
                return getInvisible().score;
            default:
                return 0;
        }
    }

    public int getType() {
        return type;
    }
}
