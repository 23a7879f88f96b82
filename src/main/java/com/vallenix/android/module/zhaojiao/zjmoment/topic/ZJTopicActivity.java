/*
 * Topic detail screen, routed only for numeric topic ids with priority 1, that hosts a
 * ZJTopicFragment in place of the base fragment.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.topic;

import com.vallenix.android.moment.topic.TopicActivity;
import com.vallenix.android.moment.topic.TopicFragment;
import com.vallenix.android.router.annotation.Route;

/**
 * 话题详情页
 */
@Route(value = {"/moment/topic/{topicId:\\d+}"}, priority = 1)
public class ZJTopicActivity extends TopicActivity {
    @Override
    public TopicFragment createTopicFragment() {
        return new ZJTopicFragment();
    }
}
