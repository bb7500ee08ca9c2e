package com.weldemex.kuozhi.core.ui.study.common.helper;

import android.content.Context;

import com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity;

/**
 * Opens a lesson's learning screen for courses of one mode.
 */
public class LessonLearnTaskHelper {

    private final Context mContext;
    private final CourseMode mCourseMode;

    private LessonLearnTaskHelper(Builder builder) {
        mContext = builder.mContext;
        mCourseMode = builder.mCourseMode;
    }

    public void toLearnTask(int courseId, int lessonId) {
        LessonVideoPlayerActivity.launch(mContext, courseId, lessonId);
    }

    public enum CourseMode {
        open
    }

    public static class Builder {

        private final Context mContext;
        private CourseMode mCourseMode;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCourseMode(CourseMode courseMode) {
            mCourseMode = courseMode;
            return this;
        }

        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }
    }
}
