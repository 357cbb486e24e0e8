/*
 * Holds one page's items in list.
 */
package com.scrb.baselib.entity;

import java.util.List;

/** Stand-in for the app's base library (not served): one page of a list. */
public class DataBean<T> {
    public List<T> list;
}
