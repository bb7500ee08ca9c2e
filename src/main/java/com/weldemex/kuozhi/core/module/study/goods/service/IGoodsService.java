/*
 * Contract for the category trees of courses, classrooms, item bank exercises and open courses,
 * each answered as a list of root nodes.
 */
package com.weldemex.kuozhi.core.module.study.goods.service;

import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;

import java.util.List;

import rx.Observable;

public interface IGoodsService {

    Observable<List<GoodsCategory>> getCourseCategory();

    Observable<List<GoodsCategory>> getClassroomCategory();

    Observable<List<GoodsCategory>> getItemBankCategory();

    Observable<List<GoodsCategory>> getOpenCourseCategory();
}
