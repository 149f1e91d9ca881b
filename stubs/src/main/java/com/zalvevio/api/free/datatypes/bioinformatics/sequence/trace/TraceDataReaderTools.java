// Stand-in for the workbench type TraceDataReaderTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace;

public class TraceDataReaderTools {
    /** The probability that a base of quality q is right: 1 - 10^(-q/10). */
    public static double toProbability(int q) {
        return 1 - Math.pow(10, -q / 10.0);
    }
}
