package com.weldemex.kuozhi.core.bean.study.course;

/**
 * A course being studied; CourseAPI answers it, nothing here reads it.
 */
public class StudyCourse {
}
