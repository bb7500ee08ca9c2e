package com.weldemex.kuozhi.core.bean.study.review;

/**
 * A course review; CourseAPI answers it, nothing here reads it.
 */
public class Review {
}
