/*
 * Public fields only, with no methods.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): an account as the API returns it. */
public class User {
    public int id;
    public String phone;
    public String nickName;
    public String head;
    public String signature;
}
