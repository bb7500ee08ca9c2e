package com.weldemex.kuozhi.core.ui.study.common.helper;

import android.content.Context;

import com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity;

/**
 * Opens a lesson's learning screen for courses of one mode.
 */
public class LessonLearnTaskHelper {

    private final Context mContext;

    private LessonLearnTaskHelper(Builder builder) {
        mContext = builder.mContext;
    }

    public void toLearnTask(int courseId, int lessonId) {
        LessonVideoPlayerActivity.launch(mContext, courseId, lessonId);
    }

    public enum CourseMode {
        open
    }

    public static class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Open courses are the only mode here, and their lessons open in the video screen.
         */
        public Builder setCourseMode(CourseMode courseMode) {
            return this;
        }

        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }
    }
}
