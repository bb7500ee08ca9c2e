/*
 * Declares the HTTP endpoints for courses, their members, notes, reviews, task media, open and VIP
 * course listings and question markers as a Retrofit service interface, which Retrofit implements
 * at runtime. Each method maps its arguments onto path segments, query parameters, form fields or
 * a raw body, and returns an RxJava Observable of the parsed response, so a request goes out only
 * once that Observable is subscribed. The paths are relative and resolve against the base URL of
 * the Retrofit instance that creates the service.
 */
package com.weldemex.kuozhi.core.module.study.course.dao.api;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.app.http.ResultRes;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.note.Note;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseAPI {

    /**
     * The id fills the {courseId} segment, so getCourse(12) requests courses/12.
     */
    @GET("courses/{courseId}")
    Observable<CourseProject> getCourse(@Path("courseId") int courseId);

    @GET("me/course_members/{courseId}")
    Observable<Member> getMyCourseMember(@Path("courseId") int courseId);

    /**
     * Every map entry becomes its own query parameter, so the caller picks the filters and paging
     * for this listing.
     */
    @GET("courses")
    Observable<DataPageResult<CourseProject>> getCourseProjects(@QueryMap Map<String, String> params);

    /**
     * Primitive int parameters are always sent, so a zero offset goes out as offset=0, while a
     * null role is left out of the URL entirely.
     */
    @GET("courses/{courseId}/members")
    Observable<DataPageResult<Member>> getCourseMembers(@Path("courseId") int courseId, @Query("role") String role,
                                                        @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The fixed header isLogin: 1 is added to every call of this method.
     */
    @GET("courses/{courseId}/notes")
    @Headers("isLogin:1")
    Observable<DataPageResult<Note>> getCourseNotes(@Path("courseId") int courseId, @Query("offset") int offset,
                                                    @Query("limit") int limit);

    @GET("courses/{courseId}/notes/{noteId}")
    @Headers("isLogin:1")
    Observable<Note> getCourseNoteDetail(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @GET("courses/{courseId}/reviews")
    Observable<DataPageResult<Review>> getCourseReviews(@Path("courseId") int courseId, @Query("offset") int offset,
                                                        @Query("limit") int limit);

    /**
     * version is dropped from the query when null, but playAudio and preview are ints and always
     * appear.
     */
    @GET("courses/{courseId}/task_media/{taskId}")
    Observable<CloudTaskResourceBean> getTaskResource(@Path("courseId") int courseId, @Path("taskId") int taskId,
                                                      @Query("version") String version,
                                                      @Query("playAudio") int playAudio,
                                                      @Query("preview") int preview);

    @GET("open_course")
    Observable<DataPageResult<CourseProject>> getOpenCourses(@QueryMap Map<String, String> params);

    @GET("open_course/{courseId}/lesson_media/{lessonId}")
    Observable<CloudTaskResourceBean> getOpenTaskResource(@Path("courseId") int courseId, @Path("lessonId") int lessonId,
                                                          @Query("version") String version);

    /**
     * All five values are sent on every call, so a parentId of 0 is still sent as parentId=0.
     */
    @GET("plugins/vip/vip_courses")
    Observable<DataPageResult<CourseProject>> getCourseByLevelId(@Query("levelId") int levelId,
                                                                 @Query("offset") int offset,
                                                                 @Query("limit") int limit,
                                                                 @Query("parentId") int parentId,
                                                                 @Query("sort") String sort);

    /**
     * The literal header value 1 is sent as given.
     */
    @GET("me/courses")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<StudyCourse>> getMyStudyCourse(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * A POST with no body, so the course id in the path is the only input.
     */
    @POST("courses/{courseId}/members")
    Observable<Member> joinFreeOrVipCourse(@Path("courseId") int courseId);

    @PATCH("courses/{courseId}/events/course_view")
    Observable<JsonObject> doCourseView(@Path("courseId") int courseId);

    /**
     * content and rating travel as URL-encoded form fields; a null content is left out of the
     * form.
     */
    @POST("courses/{courseId}/reviews")
    @FormUrlEncoded
    @Headers("isLogin:1")
    Observable<Review> createReview(@Path("courseId") int courseId, @Field("content") String content,
                                    @Field("rating") int rating);

    /**
     * Same endpoint as createReview, but each map entry becomes a form field, so callers choose
     * the fields.
     */
    @POST("courses/{courseId}/reviews")
    @FormUrlEncoded
    @Headers("isLogin:1")
    Observable<Review> createReview_v3(@Path("courseId") int courseId, @FieldMap Map<String, String> params);

    /**
     * Liking and unliking share this path and differ only in the HTTP method, POST here and DELETE
     * below.
     */
    @POST("courses/{courseId}/notes/{noteId}/like")
    @Headers("isLogin:1")
    Observable<ResultRes> likeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @DELETE("courses/{courseId}/notes/{noteId}/like")
    @Headers("isLogin:1")
    Observable<ResultRes> unLikeNote(@Path("courseId") int courseId, @Path("noteId") int noteId);

    @GET("question_marker")
    Observable<List<QuestionMarker>> getQuestionMarker(@Query("taskId") int taskId);

    /**
     * The body is sent unchanged, so its content type is whatever the caller gave the RequestBody.
     */
    @POST("question_marker/{taskId}/result")
    Observable<ItemReport> saveQuestionMarkerResponse(@Path("taskId") int taskId, @Body RequestBody body);

    /**
     * The note goes in the query string because this DELETE sends no body.
     */
    @DELETE("me/course_members/{courseId}")
    Observable<JsonObject> leaveCourse(@Path("courseId") int courseId, @Query("note") String note);


}
