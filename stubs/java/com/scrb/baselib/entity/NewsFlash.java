/*
 * A single public list field.
 */
package com.scrb.baselib.entity;

import java.util.List;

/** Stand-in for the app's base library (not served): a page of the news flash feed. */
public class NewsFlash {
    public List<NewsBean> list;
}
