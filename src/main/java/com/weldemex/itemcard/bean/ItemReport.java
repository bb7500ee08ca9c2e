package com.weldemex.itemcard.bean;

/**
 * An answer report; CourseAPI answers it, nothing here reads it.
 */
public class ItemReport {
}
