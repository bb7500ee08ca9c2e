/*
 * Base for fragments that inflate their view binding from their own first type argument, reusing
 * BaseActivity.inflateBinding for it. It keeps the host context from onAttach, a lazily built
 * loading dialog, and small helpers for arguments, delayed posts, toasts and going back. Event bus
 * registration follows the fragment rather than its view, so handlers can run while no view
 * exists.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment whose view is the view binding VB. initArgumentsData runs in onCreate and
 * initView once the view exists. The fragment is on the default event bus while it lives.
 */
public abstract class BaseFragment<VB extends ViewBinding, P extends IBasePresenter> extends Fragment {

    protected Context mContext;
    /**
     * Set in onCreateView; getBinding and postDelayed depend on it being set.
     */
    private VB mBinding;
    /**
     * Built on the first showLoadingDialog and reused on every later call.
     */
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgumentsData();
        // Registered from onCreate until onDestroy, so events also reach a fragment whose view is
        // destroyed, such as one sitting in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // container serves only as the layout parent; inflate does not attach, since the fragment
        // manager adds the returned root itself.
        mBinding = BaseActivity.inflateBinding(getClass(), inflater, container);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initArgumentsData() {
    }

    protected void initView(View view) {
    }

    public VB getBinding() {
        return mBinding;
    }

    protected int getInt(String key) {
        // requireArguments throws if no arguments were set, and a missing key reads as 0.
        return requireArguments().getInt(key);
    }

    protected void postDelayed(Runnable action, long delayMillis) {
        // Needs the view: mBinding is null before onCreateView.
        mBinding.getRoot().postDelayed(action, delayMillis);
    }

    /**
     * Goes back as the system back key does in the host activity.
     */
    public void onBackPressed() {
        requireActivity().onBackPressed();
    }

    protected void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
            // Not cancelable, so the back key leaves it shown until dismissLoadingDialog runs.
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        // Does nothing when the dialog was never shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}
