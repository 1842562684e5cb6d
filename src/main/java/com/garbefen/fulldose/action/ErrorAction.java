package com.garbefen.fulldose.action;

/**
 * 错误信息: a code and its message, handed to the listeners' onError / onInitFail.
 */
public class ErrorAction {

    private final int code;

    private final String message;

    public ErrorAction(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives e.g. ErrorAction{code=1002, message='x'}; a null message prints as null.
        return "ErrorAction{code=" + code + ", message='" + message + "'}";
    }
}
