/*
 * Registers ten community routes in a new list on each call. They cover user home, topic, post
 * detail, post creation in two forms, the column page, search, question sharing and comment
 * complaint. Post detail has two patterns, with and without a trailing {postId}. Both start with a
 * {device} segment, which the column page also uses.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.zhaojiao.zjmoment.article.ZJColumnHomeActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.article.share.ZJShareQuestionActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.post.ZJCreatePostActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.post.ZJCreatePostQuietActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.post.ZJPostDetailActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.search.ZJSearchActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.topic.ZJTopicActivity;
import com.vallenix.android.module.zhaojiao.zjmoment.user.ZJUserHomeActivity;
import com.vallenix.android.moment.complain.CommentComplainActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

/**
 * Every route of the zj pages uses 1 as the second argument; the complaint page, the moment
 * module's own, keeps its annotation's default.
 */
public class VallenixRouter_zjmoment implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        routeMetaList.add(new RouteMeta("/moment/home/{userId}", 1, ZJUserHomeActivity.class, RouteMeta.Type.ACTIVITY));
        // The topic placeholder carries the :\\d+ suffix, which reads \d+ once the Java escape is
        // resolved. The user home's {userId} has no suffix.
        routeMetaList.add(new RouteMeta("/moment/topic/{topicId:\\d+}", 1, ZJTopicActivity.class, RouteMeta.Type.ACTIVITY));
        // Both post detail patterns are listed, and this first one has no postId segment, so that
        // value cannot come from this path.
        routeMetaList.add(new RouteMeta("/{device}/post/detail", 1, ZJPostDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{device}/post/detail/{postId}", 1, ZJPostDetailActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/moment/post/create", 1, ZJCreatePostActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/{device}/column/article_list/page", 1, ZJColumnHomeActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/moment/search", 1, ZJSearchActivity.class, RouteMeta.Type.ACTIVITY));
        // /moment/post/create/quiet extends /moment/post/create by one segment and opens a
        // different Activity.
        routeMetaList.add(new RouteMeta("/moment/post/create/quiet", 1, ZJCreatePostQuietActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/moment/share/question", 1, ZJShareQuestionActivity.class, RouteMeta.Type.ACTIVITY));
        // The complaint path sits under /feed rather than /moment and is the only entry here with
        // Integer.MAX_VALUE.
        routeMetaList.add(new RouteMeta("/feed/comment/complain", Integer.MAX_VALUE, CommentComplainActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
