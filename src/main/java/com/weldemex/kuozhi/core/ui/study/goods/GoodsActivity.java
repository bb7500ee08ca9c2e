package com.weldemex.kuozhi.core.ui.study.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The goods page of the larger app, which is not in this code: it starts with the goods and specs
 * ids in its Intent, nothing more.
 */
public class GoodsActivity extends Activity {

    public static void launch(Context context, int goodsId, int specsId) {
        Intent intent = new Intent(context, GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("specs_id", specsId);
        context.startActivity(intent);
    }
}
