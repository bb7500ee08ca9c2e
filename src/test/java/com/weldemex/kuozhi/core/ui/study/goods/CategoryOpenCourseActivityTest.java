/*
 * Tests the open course category screen. Rows come two pages deep (10 then 3), and the replay
 * choice narrows the list to 6 rows, each a replay. A row with a lesson starts the video player
 * with that lesson's course and lesson ids; a row without one starts nothing. A second test checks
 * that the third category level hides when another top category is picked.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryOpenCourseBinding;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryOpenCourseAdapter;
import com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

public class CategoryOpenCourseActivityTest extends ServerTestSupport {

    @Test
    public void pagesOpenCoursesThenReplaysThenOpensALesson() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryOpenCourseActivity.class);
        CategoryOpenCourseActivity activity = Robolectric.buildActivity(CategoryOpenCourseActivity.class, intent).setup().get();
        // The window is shown as on the sibling screens (Robolectric's visible() alone would force it).
        assertEquals(Boolean.TRUE, ReflectionHelpers.getField(activity, "mVisibleFromClient"));
        ActivityCategoryOpenCourseBinding binding = activity.getBinding();
        CategoryOpenCourseAdapter adapter = (CategoryOpenCourseAdapter) binding.rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        binding.rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        // The second page brings 3 more rows, 13 in all.
        await(() -> adapter.getData().size() == 13);

        // Opening the replay header and choosing replay reloads the list with 6 rows, each marked
        // replay in its record.
        click(binding.gctReplay);
        click(binding.tvReplay);
        await(() -> adapter.getData().size() == 6);
        for (CourseProject course : adapter.getData()) {
            assertTrue(record("openCourses", course.id).get("replay").getAsBoolean());
        }

        // 回放 2 has a lesson, 回放 4 has none.
        clickItem(binding.rvGoodsItems, 0);
        Intent started = nextStartedActivity(activity);
        assertEquals(LessonVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player gets course_id and lesson_id from the row's lesson, not from the row's own
        // id.
        CourseProject withLesson = adapter.getItem(0);
        assertEquals(withLesson.lesson.courseId, started.getIntExtra("course_id", -1));
        assertEquals(withLesson.lesson.id, started.getIntExtra("lesson_id", -1));

        // Row 1 has no lesson, so tapping it must start no activity.
        assertNull(adapter.getItem(1).lesson);
        clickItem(binding.rvGoodsItems, 1);
        assertNull(nextStartedActivity(activity));
    }

    @Test
    public void closesTheThirdLevelWhenAnotherTopCategoryOpens() {
        // Built without an intent: the category tree still loads with the screen's defaults.
        CategoryOpenCourseActivity activity = Robolectric.buildActivity(CategoryOpenCourseActivity.class).setup().get();
        ActivityCategoryOpenCourseBinding binding = activity.getBinding();
        await(() -> binding.rvCategory1.getAdapter().getItemCount() == 3);
        click(binding.gctCategory);
        // Row 1 at the first two levels opens the third. Picking another top row keeps level two
        // but hides level three.
        clickItem(binding.rvCategory1, 1);
        clickItem(binding.rvCategory2, 1);
        assertEquals(View.VISIBLE, binding.rvCategory3.getVisibility());
        clickItem(binding.rvCategory1, 2);
        assertEquals(View.VISIBLE, binding.rvCategory2.getVisibility());
        assertEquals(View.GONE, binding.rvCategory3.getVisibility());
    }
}
