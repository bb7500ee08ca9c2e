package com.weldemex.kuozhi.core.ui.base.standard;

import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Placeholder for a dialog of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class BaseDialogFragment extends DialogFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {
    }
}
