/*
 * The constructor copies all four fields unchanged.
 */
package com.scrb.baselib.entity;

/** Stand-in for the app's base library (not served): one saved scoreboard game. */
public class SportNote {
    public String name;
    public long time;
    public int scoreA;
    public int scoreB;

    public SportNote(String name, long time, int scoreA, int scoreB) {
        this.name = name;
        this.time = time;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
    }
}
