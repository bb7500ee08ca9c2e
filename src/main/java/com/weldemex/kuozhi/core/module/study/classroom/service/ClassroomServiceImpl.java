/*
 * Fetches one page of classrooms by passing the filters, sort and page window unchanged to
 * ClassroomAPI.
 */
package com.weldemex.kuozhi.core.module.study.classroom.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.module.study.classroom.dao.api.ClassroomAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class ClassroomServiceImpl implements IClassroomService {

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassrooms(int categoryId, int vipLevelId, String sort,
                                                                   int offset, int limit) {
        // The API proxy comes from HttpUtils on each call, and the result passes through
        // HttpUtils.toMain before it reaches the subscriber.
        return HttpUtils.createApi(ClassroomAPI.class)
                .getClassrooms(categoryId, vipLevelId, sort, offset, limit)
                .compose(HttpUtils.toMain());
    }
}
