/*
 * One classroom in a page of the classrooms list, carrying goods and specs ids besides its own id.
 */
package com.weldemex.kuozhi.core.bean.study.classroom;

public class ClassroomBean {

    public int id;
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
}
