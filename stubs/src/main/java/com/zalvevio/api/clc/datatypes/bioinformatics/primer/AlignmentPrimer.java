// Stand-in for the workbench type AlignmentPrimer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.datatypes.bioinformatics.primer;

/** A primer designed on an alignment: it also holds the lowest GC content and melting temperature over the aligned sequences. */
public class AlignmentPrimer extends Primer {
    private final double minGcContent;
    private final double minMeltTemp;

    public AlignmentPrimer(byte[] symbols, int startPosition, int endPosition, boolean forward, String type,
            double minGcContent, double minMeltTemp) {
        super(symbols, startPosition, endPosition, forward, type);
        this.minGcContent = minGcContent;
        this.minMeltTemp = minMeltTemp;
    }

    public double getMinGcContent() {
        return minGcContent;
    }

    public double getMinMeltTemp() {
        return minMeltTemp;
    }
}
