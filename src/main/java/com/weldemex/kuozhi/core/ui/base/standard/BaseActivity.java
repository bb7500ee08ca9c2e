/*
 * Base for screens that take their view binding from their own generic type: inflateBinding reads
 * the first type argument by reflection and calls that class's static inflate, and BaseFragment
 * reuses it. Subclasses fill the empty hooks. The toolbar helpers expect the layout to include a
 * view R.id.toolbar shaped as IncludeToolbarViewBinding. The two empty MessageEvent handlers give
 * subclasses one entry on the main thread and one on the posting thread.
 */
package com.weldemex.kuozhi.core.ui.base.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.databinding.IncludeToolbarViewBinding;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.ParameterizedType;

/**
 * A screen whose content is the view binding VB, driven by the presenter P. onCreate runs
 * initIntentData, doBeforeSetContentView, sets the binding's root as content, then createPresenter,
 * initView and loadData. The screen is on the default event bus while it lives.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends FragmentActivity {

    /**
     * Set to this at the start of onCreate and null before then.
     */
    protected Context mContext;
    /**
     * Stays null on screens that keep the default createPresenter.
     */
    protected P mPresenter;
    private VB mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initIntentData(getIntent());
        doBeforeSetContentView();
        // getClass() is the concrete subclass, whose declared generic superclass names VB; no
        // parent is passed, because setContentView attaches the root.
        mBinding = inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(mBinding.getRoot());
        mPresenter = createPresenter();
        // Registered only after the binding and presenter are set. A sticky event, which the event
        // bus hands to sticky subscribers during register, therefore finds both ready, but
        // initView has not run yet.
        EventBus.getDefault().register(this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the screen while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initIntentData(Intent intent) {
    }

    protected void doBeforeSetContentView() {
    }

    protected P createPresenter() {
        return null;
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * Shows the back button.
     */
    protected void initToolBar(String title) {
        initToolBar(title, true);
    }

    /**
     * Fills the included toolbar: the title, and a back button that closes the screen.
     */
    protected void initToolBar(String title, boolean showBack) {
        // Binds the included toolbar anew on each call, so the content layout must contain the
        // view R.id.toolbar.
        IncludeToolbarViewBinding toolbar = IncludeToolbarViewBinding.bind(findViewById(R.id.toolbar));
        toolbar.tvToolbarTitle.setText(title);
        toolbar.tvToolbarBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // Back calls finish directly, so it closes only this screen and skips the activity's back
        // key handling.
        toolbar.tvToolbarBack.setOnClickListener(v -> finish());
    }

    protected void setToolbarDivider(boolean visible) {
        IncludeToolbarViewBinding toolbar = IncludeToolbarViewBinding.bind(findViewById(R.id.toolbar));
        toolbar.viewToolbarDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    /**
     * With no thread mode given, this runs on whichever thread posted, and every posted
     * MessageEvent reaches both this handler and onReceiveMessage.
     */
    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
    }

    /**
     * Inflates the binding class that owner's class hierarchy gives as its first type argument,
     * through that class's generated inflate(LayoutInflater, ViewGroup, boolean).
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Class<?> owner, LayoutInflater inflater,
                                                    @Nullable ViewGroup parent) {
        // Walks up to the first class declared as extending a parameterized type. Example: if
        // BarActivity extends FooActivity, which extends BaseActivity<ActivityFooBinding,
        // FooPresenter>, then BarActivity's superclass is plain, so the loop moves to FooActivity
        // and stops there.
        while (!(owner.getGenericSuperclass() instanceof ParameterizedType)) {
            owner = owner.getSuperclass();
        }
        // For this cast to hold, that first type argument must be a concrete binding class, not a
        // type variable.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) owner.getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate with attachToParent false, because the caller
            // attaches the root, as setContentView and a fragment's returned view both do.
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a binding class without that inflate signature, surface
            // as IllegalStateException with the cause kept.
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
