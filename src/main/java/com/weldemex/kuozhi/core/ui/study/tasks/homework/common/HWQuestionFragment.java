package com.weldemex.kuozhi.core.ui.study.tasks.homework.common;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Placeholder for a fragment of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class HWQuestionFragment extends Fragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureMessage(MessageEvent event) {
    }
}
