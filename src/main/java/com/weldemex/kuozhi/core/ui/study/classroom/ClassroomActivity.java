package com.weldemex.kuozhi.core.ui.study.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The classroom page of the larger app, which is not in this code: it starts with the classroom's
 * id in its Intent, nothing more.
 */
public class ClassroomActivity extends Activity {

    public static void launch(Context context, int classroomId) {
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra("classroom_id", classroomId);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}
