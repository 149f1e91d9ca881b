package com.zalvevio.gene.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalvevio.api.base.math.misc.DoubleInt;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.qualityscores.QualityScores;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.trace.TraceDataTools;

import org.junit.jupiter.api.Test;

/**
 * Trimming keeps the stretch with the largest sum of (limit - 10^(-q/10)): at limit 0.05 a base of
 * quality 40 adds 0.0499, one of 10 adds -0.05 and one of 0 adds -0.95.
 */
class QualityTrimRegionFinderTest {

    private static Sequence read(int length, int[] scores, boolean reverse) {
        Sequence sequence = new Sequence("read");
        sequence.appendSymbols(new byte[length]);
        if (scores != null) {
            TraceDataTools.attach(sequence, null, new QualityScores(scores, reverse));
        }
        return sequence;
    }

    private static void assertRegion(int start, int end, DoubleInt region) {
        assertEquals(start, region.getStart());
        assertEquals(end, region.getEnd());
    }

    @Test
    void findsTheTrimmedRegionOrNullWithoutScores() throws Exception {
        QualityTrimRegionFinder finder = new QualityTrimRegionFinder(0.05);
        assertNull(finder.findTrimRegion(read(10, null, false)));
        int[] scores = {0, 0, 40, 40, 40, 40, 40, 40, 0, 0};
        assertRegion(2, 8, finder.findTrimRegion(read(10, scores, false)));
    }

    @Test
    void regionStaysWithinTheSequence() throws Exception {
        QualityTrimRegionFinder finder = new QualityTrimRegionFinder(0.05);
        // nothing kept: trim gives (-1, -1), so the start stays 0 and the end stays the length
        assertRegion(0, 10, finder.findTrimRegion(read(10, new int[10], false)));
        // twelve good scores on ten bases: trim gives (0, 12), cut to the length
        int[] twelve = {40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40};
        assertRegion(0, 10, finder.findTrimRegion(read(10, twelve, false)));
    }

    @Test
    void trimUsesTheFinderLimitAndTheScoresDirection() throws Exception {
        int[] scores = {10, 10, 40, 40, 40, 40, 10, 10};
        // at limit 0.2 a base of quality 10 adds 0.1, so every base is kept (at 0.05 only 2..6 would be)
        assertRegion(0, 8, new QualityTrimRegionFinder(0.2).findTrimRegion(read(8, scores, false)));
        // reversed scores are read from the back: the good bases are the last six
        int[] reversed = {40, 40, 40, 40, 40, 40, 0, 0, 0, 0};
        assertRegion(4, 10, new QualityTrimRegionFinder(0.05).findTrimRegion(read(10, reversed, true)));
    }
}
