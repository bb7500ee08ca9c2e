package com.weldemex.kuozhi.core.bean.app.http;

/**
 * A plain result; CourseAPI answers it, nothing here reads it.
 */
public class ResultRes {
}
