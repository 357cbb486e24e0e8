/*
 * The constructor stores pageNum and talkId unchanged.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): the body of a comment page request. */
public class CommentJson {
    public int pageNum;
    public int talkId;

    public CommentJson(int pageNum, int talkId) {
        this.pageNum = pageNum;
        this.talkId = talkId;
    }
}
