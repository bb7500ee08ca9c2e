/*
 * One item bank exercise in a page of the item bank exercises list.
 */
package com.weldemex.kuozhi.core.bean.study.itembank.exercises;

public class ItemBankExercisesProject {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
