/*
 * Tests the course category screen, started straight from an intent with category 1 and a
 * newest-first sort. It covers paging (10 then 14 rows in descending createdTime), the type filter
 * narrowing to live courses, the VIP filter, and opening a course in GoodsActivity. It also checks
 * how the header panels open and close: only one panel at a time, and the third category level
 * hides when another top category is chosen.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryCourseBinding;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryCourseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

public class CategoryCourseActivityTest extends ServerTestSupport {

    /**
     * Builds the intent by hand with the extras the screen reads: specified_id 1 and
     * specified_sort "-createdTime".
     */
    private CategoryCourseActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryCourseActivity.class);
        intent.putExtra("specified_id", 1);
        intent.putExtra("specified_sort", "-createdTime");
        return Robolectric.buildActivity(CategoryCourseActivity.class, intent).setup().get();
    }

    @Test
    public void listsNewestCoursesOfTheCategoryThenOnlyLiveOnesThenOpensACourse() throws IOException {
        CategoryCourseActivity activity = start();
        ActivityCategoryCourseBinding binding = activity.getBinding();
        CategoryCourseAdapter adapter = (CategoryCourseAdapter) binding.rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        assertTrue(binding.gctCategory.getText().toString().startsWith("职业技能"));
        // The second page adds 4 rows for 14 in all. The order check then runs across both pages.
        binding.rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 14);
        List<CourseProject> rows = adapter.getData();
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(createdTime(rows.get(i - 1)) >= createdTime(rows.get(i)));
        }

        // The type panel's live choice reloads the list to 5 courses, and every server record for
        // them has type "live".
        click(binding.gctType);
        click(binding.tvTypeLive);
        await(() -> adapter.getData().size() == 5);
        for (CourseProject course : adapter.getData()) {
            assertEquals("live", record("courses", course.id).get("type").getAsString());
        }

        // Row 1 of the filtered list opens GoodsActivity with that course's goods and specs ids.
        clickItem(binding.rvGoodsItems, 1);
        Intent started = nextStartedActivity(activity);
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(adapter.getItem(1).getGoodsId(), started.getIntExtra("goods_id", -1));
        assertEquals(adapter.getItem(1).getSpecsId(), started.getIntExtra("specs_id", -1));
    }

    @Test
    public void opensOnePanelAtATime() {
        ActivityCategoryCourseBinding binding = start().getBinding();
        // Waits until the three top categories have loaded, so the panels have their content
        // before they are opened.
        await(() -> binding.rvCategory1.getAdapter().getItemCount() == 3);
        click(binding.gctType);
        assertEquals(View.VISIBLE, binding.llType.getVisibility());
        // isNormal is false while a header's panel is open.
        assertFalse(binding.gctType.isNormal());

        // Opening the sort panel while the type panel is open closes the type panel and resets its
        // header.
        click(binding.gctSort);
        assertEquals(View.GONE, binding.llType.getVisibility());
        assertTrue(binding.gctType.isNormal());
        assertEquals(View.VISIBLE, binding.llSort.getVisibility());

        // Clicking the open header again closes its own panel.
        click(binding.gctSort);
        assertEquals(View.GONE, binding.llSort.getVisibility());
        assertTrue(binding.gctSort.isNormal());
    }

    @Test
    public void reloadsTheListForAPickedVipLevel() throws IOException {
        ActivityCategoryCourseBinding binding = start().getBinding();
        CategoryCourseAdapter adapter = (CategoryCourseAdapter) binding.rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        click(binding.gctVip);
        clickItem(binding.rvVip, 1);
        // VIP level 1 matches 5 courses, each checked against its record.
        await(() -> adapter.getData().size() == 5);
        for (CourseProject course : adapter.getData()) {
            assertEquals(1, record("courses", course.id).get("vipLevelId").getAsInt());
        }
    }

    @Test
    public void closesTheThirdLevelWhenAnotherTopCategoryOpens() {
        ActivityCategoryCourseBinding binding = start().getBinding();
        await(() -> binding.rvCategory1.getAdapter().getItemCount() == 3);
        click(binding.gctCategory);
        // Row 1 at each of the first two levels opens the third level. Choosing a different top
        // row then keeps level two shown but hides level three, so no stale grandchildren remain.
        clickItem(binding.rvCategory1, 1);
        clickItem(binding.rvCategory2, 1);
        assertEquals(View.VISIBLE, binding.rvCategory3.getVisibility());
        clickItem(binding.rvCategory1, 2);
        assertEquals(View.VISIBLE, binding.rvCategory2.getVisibility());
        assertEquals(View.GONE, binding.rvCategory3.getVisibility());
    }

    private static long createdTime(CourseProject course) throws IOException {
        return record("courses", course.id).get("createdTime").getAsLong();
    }
}
