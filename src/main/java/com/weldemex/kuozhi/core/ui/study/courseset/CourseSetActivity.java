package com.weldemex.kuozhi.core.ui.study.courseset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The course set page of the larger app, which is not in this code: it starts with the course
 * set's id, the course's id and the mode in its Intent, nothing more.
 */
public class CourseSetActivity extends Activity {

    public static void launch(Context context, int courseSetId, int courseId, String mode) {
        Intent intent = new Intent(context, CourseSetActivity.class);
        intent.putExtra("course_set_id", courseSetId);
        intent.putExtra("course_id", courseId);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}
