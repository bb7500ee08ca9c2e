/*
 * Tests the classroom category screen against the test server. Each run starts it through the
 * screen's static launch call, as the app does. It covers loading page by page under a descending
 * studentNum sort, the three-level category panel, the VIP filter, opening a classroom in
 * GoodsActivity, and the toast shown when the first load fails. Orders and filters are checked
 * against the server's raw records, fetched by id with record(...).
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.study.category.GoodsCategory;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryClassroomBinding;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryClassroomAdapter;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.GoodsCategoryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

public class CategoryClassroomActivityTest extends ServerTestSupport {

    /**
     * Starts the screen as the app does: launch(...) from the activity in front.
     */
    private CategoryClassroomActivity start(int specifiedId, String sort) {
        // The started intent is read off this activity, so launch is expected to start the screen
        // from the activity in front.
        Activity running = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        CategoryClassroomActivity.launch(specifiedId, sort);
        Intent intent = nextStartedActivity(running);
        // Building from the captured intent means the screen sees exactly the extras that launch
        // wrote.
        return Robolectric.buildActivity(CategoryClassroomActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheSpecifiedCategoryPageByPageThenAnEmptyCategoryThenOpensAClassroom() throws IOException {
        CategoryClassroomActivity activity = start(11, "-studentNum");
        ActivityCategoryClassroomBinding binding = activity.getBinding();
        CategoryClassroomAdapter adapter = (CategoryClassroomAdapter) binding.rvGoodsItems.getAdapter();
        // The first page holds 10 rows. Each scroll to the last row asks for the next page: 10 →
        // 20 → 25. Since 25 is fewer than the 30 a third full page would give, loading more ends
        // with status End.
        await(() -> adapter.getData().size() == 10);
        // The filter headers show the name of category 11 and the label of the "-studentNum" sort.
        assertTrue(binding.gctCategory.getText().toString().startsWith("焊接"));
        assertTrue(binding.gctSort.getText().toString().startsWith("最热"));

        binding.rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 20);
        binding.rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 25);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        List<ClassroomBean> rows = adapter.getData();
        // Checks the descending order pairwise over all 25 rows across page boundaries, not just
        // within one page.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(studentNum(rows.get(i - 1)) >= studentNum(rows.get(i)));
        }

        // The first row opens GoodsActivity with that row's goods_id and specs_id; -1 would mean
        // the extra is missing.
        clickItem(binding.rvGoodsItems, 0);
        Intent started = nextStartedActivity(activity);
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(rows.get(0).getGoodsId(), started.getIntExtra("goods_id", -1));
        assertEquals(rows.get(0).getSpecsId(), started.getIntExtra("specs_id", -1));

        // 职业技能 opens its children; 电工 below it has no classrooms.
        click(binding.gctCategory);
        // Opening the category header shows the panel. The pick at the second level closes it and
        // reloads the list, which comes back empty and shows the adapter's empty view.
        assertEquals(View.VISIBLE, binding.llCategoryData.getVisibility());
        clickItem(binding.rvCategory1, 1);
        clickItem(binding.rvCategory2, 2);
        assertEquals(View.GONE, binding.llCategoryData.getVisibility());
        await(() -> adapter.getData().isEmpty() && adapter.hasEmptyView());
        assertTrue(binding.gctCategory.getText().toString().startsWith("电工"));
    }

    @Test
    public void putsAllFirstAtEveryLevelAndMatchesTheSpecifiedIdToItsCategory() {
        // Starting with id 1 tests how a parent id is matched against a tree that also holds "全部"
        // entries with that same id.
        CategoryClassroomActivity activity = start(1, "recommendedSeq");
        GoodsCategoryAdapter adapter1 = (GoodsCategoryAdapter) activity.getBinding().rvCategory1.getAdapter();
        await(() -> !adapter1.getData().isEmpty());
        // 职业技能 (id 1) heads the filter, not the "全部" below it that repeats id 1.
        assertTrue(activity.getBinding().gctCategory.getText().toString().startsWith("职业技能"));

        List<GoodsCategory> top = adapter1.getData();
        // Worked shape of the tree: top[0] is "全部" with id 0. top[1] is category 1, whose
        // children[0] is "全部" with id 1. Its children[1] has a "全部" with id 11 first, followed by
        // the real category.
        assertAll(top.get(0), 0);
        GoodsCategory skills = top.get(1);
        assertAll(skills.getChildren().get(0), 1);
        assertAll(skills.getChildren().get(1).getChildren().get(0), 11);
        assertEquals("电焊", skills.getChildren().get(1).getChildren().get(1).getName());
        // A category without children gets no "全部" list.
        assertNull(top.get(2).getChildren());
    }

    @Test
    public void reloadsTheListForAPickedVipLevel() throws IOException {
        // VIP row 1 picks level 1, which matches 8 classrooms in category 11. Fewer than a page,
        // so one load is all.
        ActivityCategoryClassroomBinding binding = start(11, "-studentNum").getBinding();
        CategoryClassroomAdapter adapter = (CategoryClassroomAdapter) binding.rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        click(binding.gctVip);
        clickItem(binding.rvVip, 1);
        await(() -> adapter.getData().size() == 8);
        for (ClassroomBean classroom : adapter.getData()) {
            assertEquals(1, record("classrooms", classroom.id).get("vipLevelId").getAsInt());
        }
    }

    @Test
    public void showsTheMessageOfAFailedFirstLoad() {
        // An extra "v0/" path segment makes every request miss. The toast then shows the server's
        // message text as is.
        WeldemexApp.app.setApiUrl(mServer.getApiUrl() + "v0/");
        start(0, "recommendedSeq");
        await(() -> ShadowToast.getLatestToast() != null);
        // Only the prefix is checked, since the screen makes more than one request and any of them
        // may be the one reported.
        assertTrue(latestToast().startsWith("Not found: GET v0/"));
    }

    /**
     * Checks a "全部" entry: that name, plus the id of the level it stands for.
     */
    private static void assertAll(GoodsCategory category, int id) {
        assertEquals("全部", category.getName());
        assertEquals(id, category.getId());
    }

    private static int studentNum(ClassroomBean classroom) throws IOException {
        return record("classrooms", classroom.id).get("studentNum").getAsInt();
    }
}
