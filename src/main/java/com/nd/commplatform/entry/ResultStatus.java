/*
 * Carries the status of a returned call: an int code, a message and a success flag. Both
 * constructors leave success true, so a failure is recorded only by calling setSuccess(false).
 */
package com.nd.commplatform.entry;

/**
 * <pre>
 * 返回时相应的状态信息
 * </pre>
 * 
 */
public final class ResultStatus {
    
    public ResultStatus() {
        success = true;
    }

    /**
     * <pre>
     * 相应的错误码
     * </pre>
     */
    private int code;

    /**
     * 返回的错误信息
     */
    private String message;
    /**
     * 执行的结果是否成功
     */
    private boolean success = true;

    /**
     * 相应的错误码
     */
    public final int getCode() {
        return code;
    }

    /**
     * 设置相应的错误码
     */
    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * 相应的错误信息
     */
    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores code and message and marks success true; for example, new ResultStatus(5, "x")
     * reports isSuccess() true until setSuccess(false) is called.
     */
    public ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
        this.success = true;
    }
    public final void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 返回的错误信息
     */
    public final String getMessage() {
        return message;
    }
    
    /**
     * 执行的结果是否成功
     *
     */
    public final boolean isSuccess() {
        return success;
    }

}
