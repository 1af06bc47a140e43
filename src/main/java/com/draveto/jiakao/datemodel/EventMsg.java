/*
 * Simple message that pairs an int action code with a tip string; toString prints both and puts
 * tip in quotes.
 */
package com.draveto.jiakao.datemodel;

public class EventMsg {
    public int action;
    public String tip;

    public EventMsg(int action, String tip) {
        this.action = action;
        this.tip = tip;
    }

    @Override
    public String toString() {
        return "EventMsg{" +
                "action=" + action +
                ", tip='" + tip + '\'' +
                '}';
    }
}
