/*
 * Topic page fragment whose list uses ZJTopicListAdapter, which receives unchanged the config,
 * data source, article actions and topic header that the base supplies.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.topic;

import com.vallenix.android.moment.topic.TopicFragment;

import unnamed.ArticleActions;
import unnamed.DataSource;
import unnamed.PagedRecyclerAdapter;
import unnamed.TopicHeader;
import unnamed.TopicListAdapter;
import unnamed.ZJTopicListAdapter;

public class ZJTopicFragment extends TopicFragment {
    @Override
    public TopicListAdapter createTopicListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource, ArticleActions articleActions, TopicHeader topicHeader) {
        return new ZJTopicListAdapter(adapterConfig, dataSource, articleActions, topicHeader);
    }
}
