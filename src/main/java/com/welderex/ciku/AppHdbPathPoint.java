/*
 * Point with x and y coordinates and an int flag on, exposed only through getters; the no-argument
 * constructor leaves all three at zero.
 */
package com.welderex.ciku;

public class AppHdbPathPoint {

    private int on;
    private float x;
    private float y;

    public int getOn() {
        return on;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public AppHdbPathPoint(int on, float x, float y) {
        this.on = on;
        this.x = x;
        this.y = y;
    }

    public AppHdbPathPoint() {
    }
}
