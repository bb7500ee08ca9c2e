package com.weldemex.kuozhi.core.ui.study.tasks.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A lesson's learning screen; its player is not in this code: it starts with the course's and the
 * lesson's ids in its Intent, nothing more.
 */
public class LessonVideoPlayerActivity extends Activity {

    public static void launch(Context context, int courseId, int lessonId) {
        Intent intent = new Intent(context, LessonVideoPlayerActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("lesson_id", lessonId);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
    }
}
