package com.weldemex.kuozhi.core.ui.base;

/**
 * Holds the view that a presenter answers.
 */
public class BaseRecyclePresenter<V extends IBaseView> {

    private final V mView;

    public BaseRecyclePresenter(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
