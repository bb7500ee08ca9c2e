/*
 * Retrofit declaration of the paged classrooms list: each argument becomes a query parameter of a
 * GET on classrooms.
 */
package com.weldemex.kuozhi.core.module.study.classroom.dao.api;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ClassroomAPI {

    /**
     * offset and limit select the window of rows; the answer's paging reports the offset and the
     * total, so a caller can tell whether more rows remain.
     */
    @GET("classrooms")
    Observable<DataPageResult<ClassroomBean>> getClassrooms(@Query("categoryId") int categoryId,
                                                            @Query("vipLevelId") int vipLevelId,
                                                            @Query("sort") String sort,
                                                            @Query("offset") int offset,
                                                            @Query("limit") int limit);
}
