/*
 * Plain comment fields with no methods.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): a comment on a talk. */
public class CommentBean {
    public int talkId;
    public String content;
    public User user;
}
