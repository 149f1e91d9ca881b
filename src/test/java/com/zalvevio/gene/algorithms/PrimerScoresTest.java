package com.zalvevio.gene.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerPairValue;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.PrimerTuple;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The tuple: F forward primer 100..119, Tm 60, GC 0.5, self 2/1/0 (anneal, end anneal, structure);
 * R reverse primer 281..300, Tm 62, GC 0.25, self 0/2/1; T forward TaqMan probe 130..154, Tm 68,
 * GC 0.75, self 1/0/2, symbols with R and Y (degeneracy 2 * 2 = 4).
 * Pairs (pa, pea): F-R (3, given), F-T (1, 0), R-T (2, 4). peaSimple(AAAGC, TTTGC) = 2: with the
 * 3' ends overlapping by two, G-C and C-G pair; no other overlap pairs more than one base.
 */
class PrimerScoresTest {

    private static final double E = 1e-9;

    private static Primer primer(String symbols, int start, int end, boolean forward, String type,
            double melt, double gc, double selfAnneal, double selfEndAnneal, double structure) {
        Primer p = new Primer(AlphabetTools.convertToBytes(symbols, AlphabetTools.getDnaAlphabet()), start, end, forward, type);
        p.setMeltTemp(melt);
        p.setGcContent(gc);
        p.setSelfAnneal(selfAnneal);
        p.setSelfEndAnneal(selfEndAnneal);
        p.setSecondaryStructureScore(structure);
        return p;
    }

    private static final Primer F = primer("AAAGC", 100, 119, true, Primer.TYPE_PRIMER, 60, 0.5, 2, 1, 0);
    private static final Primer R = primer("TTTGC", 281, 300, false, Primer.TYPE_PRIMER, 62, 0.25, 0, 2, 1);
    private static final Primer T = primer("CAGRTYGA", 130, 154, true, Primer.TYPE_TAQMAN, 68, 0.75, 1, 0, 2);

    private static PrimerTuple tuple(int peaFR) {
        return new PrimerTuple(List.of(F, R, T), List.of(new PrimerPairValue(0, 1, 3, peaFR),
                new PrimerPairValue(0, 2, 1, 0), new PrimerPairValue(1, 2, 2, 4)));
    }

    private static PrimerTuple pair(Primer p1, Primer p2, int pa, int pea) {
        return new PrimerTuple(List.of(p1, p2), List.of(new PrimerPairValue(0, 1, pa, pea)));
    }

    @Test
    void penaltyAndBaseScoresAreTheirWeightedSums() {
        // penalty, target 8: F-R 4*2 + 5*0.25 + 3 + 1.5*2 = 15.25; F-T 4*|8-8| + 1 = 1;
        // R-T 4*|8-6| + 2 + 1.5*4 = 16; primers 3.5 + 4 + 3 = 10.5; total 42.75
        assertEquals(42.75, PrimerPenalties.penaltyScore(tuple(2), 8), E);
        // base: F-R 15.25; F-T 4*8 + 5*0.25 + 1 = 34.25; R-T 4*6 + 5*0.5 + 2 + 6 = 34.5;
        // primers 10.5 + 3 * 5 + T's degeneracy 3 * ln(4^3)
        assertEquals(84 + 10.5 + 15 + 9 * Math.log(4), PrimerPenalties.baseScore(tuple(2)), E);
    }

    @Test
    void pairwisePercentScoreComputesAMissingPeaAndStoresIt() {
        PrimerTuple tuple = tuple(-1);
        // refs: meltDiff 4, gcDiff 1, pa 4, pea 4, self 2/2/2, mismatch target 8, meltDiffRef 4.
        // F-R 0.5 + 0.25 + 0.75 + 2/4 (4 terms); F-T |8-8|/4 + 0.25 + 0 (3); R-T 2/4 + 0.5 + 1 (3);
        // primers 1.5 each (9): 8.75 over 19 terms
        double score = PrimerScores.pairwisePercentScore(tuple, 4, 1, 4, 4, 2, 2, 2, 8, 4);
        assertEquals(100 - 100 * 8.75 / 19, score, E);
        assertEquals(2, tuple.getPrimerPairValueIterator().next().getPea());
    }

    @Test
    void positionalScoresAddProductLengthAndProbeGap() {
        // refs as above but structure 0 (term 0, still counted), lengthDiff 400, maxOverlap 11.
        // primers 1.5 + 1 + 0.5 (9 terms); F-R 0.5 + 0.25 + (300-100)/400 + 0.75 + 0.5 (5);
        // F-T 0 + 0.25 + 0 (3), gap 130 - 119 = 11; R-T 0.5 + 0.5 + 1 (3); gap 11/11 (1)
        double expected = 100 - 100 * 8.75 / 21;
        assertEquals(expected, PrimerScores.positionalPercentScore(tuple(-1), 4, 1, 4, 4, 2, 2, 0, 8, 4, 400, 11), E);
        // without two probes in the tuple the dual-threshold score takes the same terms
        assertEquals(expected, PrimerScores.dualThresholdPercentScore(tuple(-1), 4, 1, 4, 4, 2, 2, 0, 8, 4, 400, 11, 4), E);
    }

    @Test
    void degeneracyAddsATermOnlyWhenAsked() {
        // pairs: F-R 2/4 + 0.25 + 0.75 + 0.5; F-T 8/4 + 0.25 + 0.25; R-T 6/4 + 0.5 + 0.5 + 1: 8 over 12;
        // primers 4.5 over 9, and log2(4) = 2 for T with one term per primer
        assertEquals(100 - 100 * 14.5 / 24, PrimerScores.degeneracyWeightedScore(tuple(-1), 4, 1, 4, 4, 2, 2, 2, 2, true), E);
        assertEquals(100 - 100 * 12.5 / 21, PrimerScores.degeneracyWeightedScore(tuple(-1), 4, 1, 4, 4, 2, 2, 2, 2, false), E);
    }

    @Test
    void twoTaqManProbesAreScoredByTheirOwnTerms() {
        Primer t1 = primer("CAGT", 130, 154, true, Primer.TYPE_TAQMAN, 68, 0.5, 0, 0, 0);
        Primer t2 = primer("ACTG", 160, 180, false, Primer.TYPE_TAQMAN, 65, 0.75, 0, 0, 0);
        PrimerTuple probes = pair(t1, t2, 2, 1);
        // penalty: only pa + 1.5 * pea; base: also 4*3 + 5*0.25, and 5 per primer
        assertEquals(3.5, PrimerPenalties.penaltyScore(probes, 8), E);
        assertEquals(26.75, PrimerPenalties.baseScore(probes), E);
        // dual threshold: |4 - 3| / 4 against the probes' allowed 4, over 6 + 1 + 2 + 1 terms
        assertEquals(97.5, PrimerScores.dualThresholdPercentScore(probes, 4, 1, 0, 0, 0, 0, 0, 8, 4, 400, 11, 4), E);
    }

    @Test
    void productLengthRunsFromTheForwardPrimerWhicheverComesFirst() {
        // 0.5 + 0.25 + (300 - 100) / 400 over 6 + 3 + 2 + 1 terms, in both orders
        double expected = 100 - 100 * 1.25 / 12;
        for (PrimerTuple tuple : List.of(pair(F, R, 0, 0), pair(R, F, 0, 0))) {
            assertEquals(expected, PrimerScores.positionalPercentScore(tuple, 4, 1, 0, 0, 0, 0, 0, 8, 4, 400, 11), E);
            assertEquals(expected, PrimerScores.dualThresholdPercentScore(tuple, 4, 1, 0, 0, 0, 0, 0, 8, 4, 400, 11, 4), E);
        }
    }

    private static void assertGapScore(double expected, Primer p1, Primer p2) {
        PrimerTuple tuple = pair(p1, p2, 0, 0);
        assertEquals(expected, PrimerScores.positionalPercentScore(tuple, 4, 1, 0, 0, 0, 0, 0, 0, 4, 400, 11), E);
        assertEquals(expected, PrimerScores.dualThresholdPercentScore(tuple, 4, 1, 0, 0, 0, 0, 0, 0, 4, 400, 11, 4), E);
    }

    @Test
    void probeGapIsMeasuredBetweenSameDirectionPrimerAndProbe() {
        // equal melts and mismatch target 0 leave only gap / 11, over 6 + 1 + 2 + 1 terms
        Primer f = primer("A", 100, 119, true, Primer.TYPE_PRIMER, 60, 0, 0, 0, 0);
        Primer tf = primer("A", 130, 154, true, Primer.TYPE_TAQMAN, 60, 0, 0, 0, 0);
        Primer r = primer("A", 281, 300, false, Primer.TYPE_PRIMER, 60, 0, 0, 0, 0);
        Primer tr = primer("A", 250, 270, false, Primer.TYPE_TAQMAN, 60, 0, 0, 0, 0);
        Primer overlapping = primer("A", 110, 134, true, Primer.TYPE_TAQMAN, 60, 0, 0, 0, 0);
        assertGapScore(90, tf, f); // 130 - 119
        assertGapScore(90, r, tr); // 281 - 270
        assertGapScore(90, tr, r);
        assertGapScore(100, f, overlapping); // 110 - 119 < 0 counts as 0
        assertGapScore(100, f, tr); // opposite directions: no gap
    }
}
