/*
 * Retrofit declaration of the paged item bank exercises list, each argument sent as a query
 * parameter of a GET on item_bank_exercises.
 */
package com.weldemex.kuozhi.core.module.study.itembank.dao.api;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * No argument has a default here, so every call gives all five, with offset and limit picking the
 * window of rows.
 */
public interface ItemBankAPI {

    /**
     * price: 1 every price, 2 free, 3 paid.
     */
    @GET("item_bank_exercises")
    Observable<DataPageResult<ItemBankExercisesProject>> getItemBankExercises(@Query("categoryId") int categoryId,
                                                                              @Query("sort") String sort,
                                                                              @Query("price") int price,
                                                                              @Query("offset") int offset,
                                                                              @Query("limit") int limit);
}
