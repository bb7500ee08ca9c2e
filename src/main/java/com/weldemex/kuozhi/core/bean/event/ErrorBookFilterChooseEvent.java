package com.weldemex.kuozhi.core.bean.event;

/**
 * Posted when a filter of the error book is chosen.
 */
public class ErrorBookFilterChooseEvent {
}
