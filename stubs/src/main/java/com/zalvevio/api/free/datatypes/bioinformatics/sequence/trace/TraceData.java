// Stand-in for the workbench type TraceData: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace;

/** Trace samples of the four bases (A C G T) and the peak sample of each called base. */
public class TraceData {
    private final int[][] samples;
    private final int[] peaks;
    private final boolean reverse;

    /** samples[channel][samplePosition] */
    public TraceData(int[][] samples, int[] peaks, boolean reverse) {
        this.samples = samples;
        this.peaks = peaks;
        this.reverse = reverse;
    }

    public boolean samplesAvailable() {
        return samples != null && samples.length == 4;
    }

    public int getNrOfSamples() {
        return samples[0].length;
    }

    public int getSample(int position, int channel) {
        return samples[channel][position];
    }

    public int getNrOfBases() {
        return peaks.length;
    }

    public int getPeak(int base) {
        return peaks[base];
    }

    public boolean isReverse() {
        return reverse;
    }
}
