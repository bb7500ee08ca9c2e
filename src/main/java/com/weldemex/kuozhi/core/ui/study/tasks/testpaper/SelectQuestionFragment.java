package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Placeholder for a fragment of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class SelectQuestionFragment extends Fragment {

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
