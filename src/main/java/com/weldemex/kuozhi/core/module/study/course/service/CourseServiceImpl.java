/*
 * Builds query maps for course projects and open courses and sends them through CourseAPI. Both
 * requests share the category and paging entries from pageParams, then each adds its own filters
 * before the call.
 */
package com.weldemex.kuozhi.core.module.study.course.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.module.study.course.dao.api.CourseAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CourseServiceImpl implements ICourseService {

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(int categoryId, String type, int vipLevelId,
                                                                       String sort, int offset, int limit) {
        // Every value is put as a string, so vipLevelId 0 is sent as "0".
        Map<String, String> params = pageParams(categoryId, offset, limit);
        params.put("type", type);
        params.put("vipLevelId", String.valueOf(vipLevelId));
        params.put("sort", sort);
        return HttpUtils.createApi(CourseAPI.class).getCourseProjects(params).compose(HttpUtils.toMain());
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(int categoryId, int replay, int offset, int limit) {
        Map<String, String> params = pageParams(categoryId, offset, limit);
        params.put("replay", String.valueOf(replay));
        return HttpUtils.createApi(CourseAPI.class).getOpenCourses(params).compose(HttpUtils.toMain());
    }

    /**
     * A new HashMap on each call, so callers can add keys without touching other requests;
     * categoryId 3, offset 20, limit 10 give {categoryId=3, offset=20, limit=10}.
     */
    private Map<String, String> pageParams(int categoryId, int offset, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return params;
    }
}
