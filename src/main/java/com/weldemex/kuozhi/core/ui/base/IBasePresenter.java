package com.weldemex.kuozhi.core.ui.base;

public interface IBasePresenter {

    /**
     * Starts the presenter's first load; the screen calls it from loadData.
     */
    void subscribe();
}
