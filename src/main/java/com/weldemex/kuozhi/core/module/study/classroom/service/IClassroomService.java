/*
 * Contract for paging through classrooms filtered by category and VIP level and ordered by sort.
 */
package com.weldemex.kuozhi.core.module.study.classroom.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import rx.Observable;

public interface IClassroomService {

    Observable<DataPageResult<ClassroomBean>> getClassrooms(int categoryId, int vipLevelId, String sort,
                                                            int offset, int limit);
}
