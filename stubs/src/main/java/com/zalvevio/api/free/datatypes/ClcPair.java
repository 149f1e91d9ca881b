// Stand-in for the workbench type ClcPair: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes;

public class ClcPair {
    public final int firstInt;
    public final int secondInt;

    public ClcPair(int firstInt, int secondInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
