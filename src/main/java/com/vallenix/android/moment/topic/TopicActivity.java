package com.vallenix.android.moment.topic;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * A topic's page: the topic's name and description, then its posts, in a {@link TopicFragment}.
 */
@Route("/moment/topic/{topicId:\\d+}")
public class TopicActivity extends BaseActivity {

    @RequestParam
    public long topicId;

    @Override
    public int getLayoutId() {
        return R.layout.moment_topic_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing() || savedInstanceState != null) {
            return;
        }
        TopicFragment fragment = createTopicFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(TopicFragment.ARG_TOPIC_ID, topicId);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.topic_fragment_container, fragment)
                .commitNow();
    }

    /** The fragment that shows the topic; pages may supply their own. */
    public TopicFragment createTopicFragment() {
        return new TopicFragment();
    }
}
