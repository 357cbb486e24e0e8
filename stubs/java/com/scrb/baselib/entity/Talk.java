/*
 * Public fields only, with no methods.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): a user's post. */
public class Talk {
    public int id;
    public String content;
    public String picture;
    public User user;
}
