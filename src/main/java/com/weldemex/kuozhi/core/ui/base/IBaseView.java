package com.weldemex.kuozhi.core.ui.base;

/**
 * A screen that a presenter drives.
 */
public interface IBaseView {
}
