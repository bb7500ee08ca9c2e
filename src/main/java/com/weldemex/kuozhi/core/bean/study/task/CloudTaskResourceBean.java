package com.weldemex.kuozhi.core.bean.study.task;

/**
 * A task's media; CourseAPI answers it, nothing here reads it.
 */
public class CloudTaskResourceBean {
}
