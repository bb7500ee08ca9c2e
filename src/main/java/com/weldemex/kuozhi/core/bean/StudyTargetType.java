package com.weldemex.kuozhi.core.bean;

/**
 * What a thread is posted on.
 */
public enum StudyTargetType {
    course
}
