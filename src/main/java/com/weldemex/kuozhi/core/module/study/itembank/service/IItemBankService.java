/*
 * Contract for paging through item bank exercises by category, sort and price code, the last as
 * ItemBankAPI defines it.
 */
package com.weldemex.kuozhi.core.module.study.itembank.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;

import rx.Observable;

public interface IItemBankService {

    Observable<DataPageResult<ItemBankExercisesProject>> getItemBankExercises(int categoryId, String sort, int price,
                                                                              int offset, int limit);
}
