package com.weldemex.kuozhi.core.bean.study.note;

/**
 * A course note; CourseAPI answers it, nothing here reads it.
 */
public class Note {
}
