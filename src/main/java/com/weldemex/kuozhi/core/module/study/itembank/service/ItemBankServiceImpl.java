/*
 * Fetches one page of item bank exercises by forwarding every argument unchanged to ItemBankAPI.
 */
package com.weldemex.kuozhi.core.module.study.itembank.service;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.module.study.itembank.dao.api.ItemBankAPI;
import com.weldemex.kuozhi.core.util.http.HttpUtils;

import rx.Observable;

public class ItemBankServiceImpl implements IItemBankService {

    @Override
    public Observable<DataPageResult<ItemBankExercisesProject>> getItemBankExercises(int categoryId, String sort,
                                                                                     int price, int offset, int limit) {
        // The five arguments go in the order ItemBankAPI declares them, so swapping ints such as
        // price and offset would still compile; the result passes through HttpUtils.toMain.
        return HttpUtils.createApi(ItemBankAPI.class)
                .getItemBankExercises(categoryId, sort, price, offset, limit)
                .compose(HttpUtils.toMain());
    }
}
