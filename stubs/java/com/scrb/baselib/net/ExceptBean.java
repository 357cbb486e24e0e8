/*
 * Both fields are final and exposed only through getters.
 */
package com.scrb.baselib.net;

/** Stand-in for the app's base library (not served): what went wrong with a request. */
public class ExceptBean {
    private final int code;
    private final String errorMsg;

    public ExceptBean(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() { return code; }
    public String getErrorMsg() { return errorMsg; }
}
