/*
 * A node of a category tree as GoodsAPI answers it for one kind of goods; children holds the nodes
 * below it.
 */
package com.weldemex.kuozhi.core.bean.study.category;

import java.util.List;

/**
 * A node of a goods category tree.
 */
public class GoodsCategory {

    private int id;
    private String name;
    /**
     * No constructor or setter assigns it, so it stays null on objects built in code.
     */
    private List<GoodsCategory> children;

    public GoodsCategory() {
    }

    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsCategory> getChildren() {
        return children;
    }
}
