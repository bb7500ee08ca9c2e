package com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The item bank page of the larger app, which is not in this code: it starts with the item bank's
 * id and the mode in its Intent, nothing more.
 */
public class ItemBankExerciseActivity extends Activity {

    public static void launch(Context context, int exerciseId, String mode) {
        Intent intent = new Intent(context, ItemBankExerciseActivity.class);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}
