// Stand-in for the workbench type DoubleInt: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.math.misc;

public class DoubleInt {
    private final int start;
    private final int end;

    public DoubleInt(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
