/*
 * Builds question forms for a course: the factory stores the course id, and getType names
 * "question" as the thread type.
 */
package com.weldemex.kuozhi.core.ui.study.course.v2.thread.publish;

import android.os.Bundle;

/**
 * Asks a question in a course.
 */
public class PublishQuestionFragment extends AbstractPublishThreadFragment {

    public static PublishQuestionFragment newInstance(int courseId) {
        Bundle args = new Bundle();
        // The course id is stored under "targetId", and code reading these arguments must use the
        // same key.
        args.putInt("targetId", courseId);
        PublishQuestionFragment fragment = new PublishQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getType() {
        return "question";
    }
}
