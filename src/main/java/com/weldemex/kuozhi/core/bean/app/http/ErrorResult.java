package com.weldemex.kuozhi.core.bean.app.http;

/**
 * The server's error answer: {"error": {"code": 404, "message": "..."}}.
 */
public class ErrorResult {

    public Error error;

    public static class Error {
        public int code;
        public String message;
    }
}
