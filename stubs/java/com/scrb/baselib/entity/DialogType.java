/*
 * Three constants with no behavior.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): the kinds of MyDialog. */
public enum DialogType {
    NORMAL_DIALOG, ONLY_BTN_DIALOG, EDITTEXT_DIALOG
}
