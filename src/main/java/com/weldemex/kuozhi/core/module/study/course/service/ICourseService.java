/*
 * Contract for paged course lists: course projects filtered by category, type, VIP level and sort,
 * and open courses filtered by category and replay state.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

import rx.Observable;

public interface ICourseService {

    /**
     * type "all" is every type.
     */
    Observable<DataPageResult<CourseProject>> getCourseProjects(int categoryId, String type, int vipLevelId,
                                                                String sort, int offset, int limit);

    /**
     * replay: 0 both, 1 live, 2 replay.
     */
    Observable<DataPageResult<CourseProject>> getOpenCourses(int categoryId, int replay, int offset, int limit);
}
