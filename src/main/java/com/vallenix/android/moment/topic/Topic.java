package com.vallenix.android.moment.topic;

import unnamed.TopicHeader;

/** A topic of the moment posts: its id, name, description and post count, as the topic page holds them. */
public class Topic extends TopicHeader {
}
