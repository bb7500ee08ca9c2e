package com.weldemex.kuozhi.core.bean;

/**
 * A course member; CourseAPI answers it, nothing here reads it.
 */
public class Member {
}
