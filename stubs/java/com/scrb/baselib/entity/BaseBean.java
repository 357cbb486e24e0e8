/*
 * isSuccess simply returns the success field.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): the reply wrapper of the API. */
public class BaseBean<T> {
    public boolean success;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return success;
    }
}
