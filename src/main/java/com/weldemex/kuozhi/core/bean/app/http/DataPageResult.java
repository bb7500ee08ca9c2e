package com.weldemex.kuozhi.core.bean.app.http;

import java.util.List;

/**
 * One page of a list: its rows, and where the page starts in the whole result.
 */
public class DataPageResult<T> {

    public List<T> data;
    public Paging paging;

    public static class Paging {
        private int offset;
        private int total;

        public int getOffset() {
            return offset;
        }

        public int getTotal() {
            return total;
        }
    }
}
