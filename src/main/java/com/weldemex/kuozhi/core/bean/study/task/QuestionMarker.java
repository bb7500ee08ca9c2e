package com.weldemex.kuozhi.core.bean.study.task;

/**
 * A question in a video task; CourseAPI answers it, nothing here reads it.
 */
public class QuestionMarker {
}
