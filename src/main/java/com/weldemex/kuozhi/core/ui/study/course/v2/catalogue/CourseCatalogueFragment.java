package com.weldemex.kuozhi.core.ui.study.course.v2.catalogue;

import androidx.fragment.app.Fragment;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Placeholder for a fragment of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class CourseCatalogueFragment extends Fragment {

    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishTask(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudy(MessageEvent event) {
    }
}
