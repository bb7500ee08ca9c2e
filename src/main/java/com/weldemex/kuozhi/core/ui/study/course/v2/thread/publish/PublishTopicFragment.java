/*
 * Builds topic forms for a course: the factory stores the course id, and getType names
 * "discussion" as the thread type.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

import android.os.Bundle;

/**
 * Posts a topic (a discussion) in a course.
 */
public class PublishTopicFragment extends AbstractPublishThreadFragment {

    public static PublishTopicFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        // Uses the same "targetId" key as PublishQuestionFragment, so both forms' arguments are
        // read the same way.
        args.putInt("targetId", courseId);
        PublishTopicFragment fragment = new PublishTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getType() {
        return "discussion";
    }
}
