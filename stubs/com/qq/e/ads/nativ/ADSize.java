package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's ad size; FULL_WIDTH and AUTO_HEIGHT match the layout's
 * MATCH_PARENT and WRAP_CONTENT.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
