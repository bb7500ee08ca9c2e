package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryClassroomAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CategoryClassroomActivityTest extends ServerTestSupport {

    @Test
    public void listsClassroomsOfTheSpecifiedCategoryPageByPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryClassroomActivity.class);
        intent.putExtra("specified_id", 11);
        intent.putExtra("specified_sort", "-studentNum");
        CategoryClassroomActivity activity = Robolectric.buildActivity(CategoryClassroomActivity.class, intent).setup().get();
        CategoryClassroomAdapter adapter = (CategoryClassroomAdapter) activity.getBinding().rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        assertTrue(activity.getBinding().gctCategory.getText().toString().startsWith("焊接"));

        activity.getBinding().rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 20);
        activity.getBinding().rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 25);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        clickItem(activity.getBinding().rvGoodsItems, 0);
        Intent started = nextStartedActivity(activity);
        assertNotNull(started);
        ClassroomBean first = adapter.getItem(0);
        assertEquals(first.getGoodsId(), started.getIntExtra("goods_id", -1));
    }
}
