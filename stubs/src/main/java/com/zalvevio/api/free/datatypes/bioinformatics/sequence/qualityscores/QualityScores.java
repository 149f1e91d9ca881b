// Stand-in for the workbench type QualityScores: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores;

public class QualityScores {
    private final int[] confidence;
    private final boolean reverse;

    public QualityScores(int[] confidence, boolean reverse) {
        this.confidence = confidence;
        this.reverse = reverse;
    }

    public int[] getConfidence() {
        return confidence;
    }

    public int getConfidence(int position) {
        return confidence[position];
    }

    public int getNrOfBases() {
        return confidence.length;
    }

    public int getMaxConfidence() {
        int max = 0;
        for (int c : confidence) {
            max = Math.max(max, c);
        }
        return max;
    }

    public boolean isReverse() {
        return reverse;
    }
}
