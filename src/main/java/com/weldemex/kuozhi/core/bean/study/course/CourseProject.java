/*
 * One course in a page of course-project or open-course results, with its course set and, for an
 * open course, its lesson.
 */
package com.weldemex.kuozhi.core.bean.study.course;

public class CourseProject {

    public int id;
    public CourseSet courseSet;
    /**
     * An open course's lesson; null when it has none.
     */
    public Lesson lesson;
    private int goodsId;
    private int specsId;
    private String title;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSpecsId() {
        return specsId;
    }

    public String getTitle() {
        return title;
    }

    public static class CourseSet {
        public int id;
    }

    /**
     * Names the course the lesson belongs to as well as the lesson itself.
     */
    public static class Lesson {
        public int courseId;
        public int id;
    }
}
