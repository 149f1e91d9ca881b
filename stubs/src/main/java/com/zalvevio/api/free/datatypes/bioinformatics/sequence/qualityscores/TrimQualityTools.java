// Stand-in for the workbench type TrimQualityTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores;

import com.zalvevio.api.free.datatypes.ClcPair;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataReaderTools;

public class TrimQualityTools {
    /**
     * Modified-Mott trimming: each base scores limit - P(error), and the kept part is the stretch
     * with the largest running sum. Gives its first position and its end (exclusive) in sequence
     * positions (reversed scores are read from the back); (-1, -1) when no base is kept.
     */
    public static ClcPair trim(int[] confidence, double limit, boolean reverse) {
        int n = confidence.length;
        double sum = 0;
        double best = 0;
        int start = 0;
        int bestStart = -1;
        int bestEnd = -1;
        for (int i = 0; i < n; i++) {
            int q = confidence[reverse ? n - 1 - i : i];
            sum += limit - (1 - TraceDataReaderTools.toProbability(q));
            if (sum <= 0) {
                sum = 0;
                start = i + 1;
            } else if (sum > best) {
                best = sum;
                bestStart = start;
                bestEnd = i + 1;
            }
        }
        return new ClcPair(bestStart, bestEnd);
    }
}
