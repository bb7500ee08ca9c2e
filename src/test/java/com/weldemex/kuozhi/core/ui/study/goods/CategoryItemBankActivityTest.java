/*
 * Tests the item bank category screen started without extras. Rows come two pages deep (10 then 5)
 * in strictly rising recommendedSeq. The price panel's free choice narrows them to 8 rows priced
 * 0. Opening a row starts the exercise screen in learn mode with the bank's id. A second test
 * checks that the server's error message for the category request is shown as a toast.
 */
package com.weldemex.kuozhi.core.ui.study.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.databinding.ActivityCategoryItemBankBinding;
import com.weldemex.kuozhi.core.ui.study.goods.adapter.CategoryItemBankAdapter;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

public class CategoryItemBankActivityTest extends ServerTestSupport {

    @Test
    public void listsEveryItemBankByRecommendationThenFreeOnesThenOpensOne() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryItemBankActivity.class);
        CategoryItemBankActivity activity = Robolectric.buildActivity(CategoryItemBankActivity.class, intent).setup().get();
        ActivityCategoryItemBankBinding binding = activity.getBinding();
        CategoryItemBankAdapter adapter = (CategoryItemBankAdapter) binding.rvGoodsItems.getAdapter();
        await(() -> adapter.getData().size() == 10);
        binding.rvGoodsItems.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getData().size() == 15);
        List<ItemBankExercisesProject> rows = adapter.getData();
        for (int i = 1; i < rows.size(); i++) {
            // Strictly rising, so no two banks share a recommendedSeq.
            assertTrue(value(rows.get(i - 1), "recommendedSeq") < value(rows.get(i), "recommendedSeq"));
        }

        click(binding.gctPrice);
        click(binding.tvFree);
        await(() -> adapter.getData().size() == 8);
        for (ItemBankExercisesProject itemBank : adapter.getData()) {
            // A delta of 0 demands an exact price of 0 for every free bank.
            assertEquals(0, value(itemBank, "price"), 0);
        }

        clickItem(binding.rvGoodsItems, 2);
        Intent started = nextStartedActivity(activity);
        assertEquals(ItemBankExerciseActivity.class.getName(), started.getComponent().getClassName());
        // The exercise id passed on is the bank's id, and the mode is "learn".
        assertEquals(adapter.getItem(2).getId(), started.getIntExtra("exercise_id", -1));
        assertEquals("learn", started.getStringExtra("mode"));
    }

    @Test
    public void showsTheServersErrorMessage() {
        WeldemexApp.app.setApiUrl(mServer.getApiUrl() + "v0/");
        // Built without an intent, which the screen accepts, using its default filters.
        Robolectric.buildActivity(CategoryItemBankActivity.class).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        // The full message names the category request, so this is the failure that ends up as the
        // latest toast.
        assertEquals("Not found: GET v0/categories/itemBankExercise", latestToast());
    }

    /**
     * Reads a numeric field of the bank's raw server record as a double, whether it is stored as
     * an integer or a fraction.
     */
    private static double value(ItemBankExercisesProject itemBank, String field) throws IOException {
        return record("itemBankExercises", itemBank.getId()).get(field).getAsDouble();
    }
}
