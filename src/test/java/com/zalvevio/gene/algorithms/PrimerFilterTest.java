/*
 * Tests the primer filters, in which matches(primer) being true means the primer fails the filter
 * and removeMatching takes such primers out of the list. Small builders make fixed four-symbol
 * primers and set just the property a filter reads: the GNUC flag, the GC clamps, GC content,
 * melting temperature, and the self-anneal values. Alignment primers add lowest GC and melting
 * values, and the filters compare those against the lower bound.
 */
package com.zalvevio.gene.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.AlignmentPrimer;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PrimerFilterTest {

    private static Primer primer() {
        // Every test primer shares the same symbols and bounds, so only the setters below make
        // them differ.
        return new Primer(new byte[] {2, 1, 0, 3}, 0, 4, true, Primer.TYPE_PRIMER);
    }

    private static Primer primer(double gc, double melt) {
        Primer p = primer();
        p.setGcContent(gc);
        p.setMeltTemp(melt);
        return p;
    }

    private static AlignmentPrimer alignmentPrimer(double gc, double minGc, double melt, double minMelt) {
        // The last two constructor arguments are the lowest GC content and the lowest melting
        // temperature, which the range filters test against the lower bound.
        AlignmentPrimer p = new AlignmentPrimer(new byte[] {2, 1, 0, 3}, 0, 4, true, Primer.TYPE_PRIMER, minGc, minMelt);
        p.setGcContent(gc);
        p.setMeltTemp(melt);
        return p;
    }

    private static Primer gnuc(boolean has) {
        Primer p = primer();
        p.setGnucAtFiveEnd(has);
        return p;
    }

    @Test
    void removeMatchingRemovesExactlyTheFailingPrimers() {
        // b and d carry the GNUC flag, and only they should go, which leaves a and c in their
        // original order.
        Primer a = gnuc(false), b = gnuc(true), c = gnuc(false), d = gnuc(true);
        List<Primer> primers = new ArrayList<>(List.of(a, b, c, d));
        // This activity never asks to stop, so every primer is checked.
        new GnucAtFiveEndFilter().removeMatching(primers, () -> false);
        assertEquals(List.of(a, c), primers);
    }

    @Test
    void removeMatchingStopsWhenTheActivitySaysStop() {
        Primer a = gnuc(true), b = gnuc(true), c = gnuc(true), d = gnuc(true);
        List<Primer> primers = new ArrayList<>(List.of(a, b, c, d));
        int[] asked = {0};
        // the activity is asked before each primer; the third question says stop
        new GnucAtFiveEndFilter().removeMatching(primers, () -> ++asked[0] == 3);
        // Question 1 is false, so a goes; question 2 is false, so b goes; question 3 is true, so
        // the loop ends before c and d are checked.
        assertEquals(List.of(c, d), primers);
    }

    @Test
    void gcClampFiltersFailPrimersWithoutTheirOwnClamp() {
        Primer only3 = primer();
        only3.setGcClamp3end(true);
        Primer only5 = primer();
        only5.setGcClamp5end(true);
        // Each clamp filter looks only at its own end: a primer with just a 3' clamp passes the 3'
        // filter but fails the 5' one.
        assertFalse(new GcClamp3EndFilter().matches(only3));
        assertTrue(new GcClamp3EndFilter().matches(only5));
        assertTrue(new GcClamp5EndFilter().matches(only3));
        assertFalse(new GcClamp5EndFilter().matches(only5));
    }

    @Test
    void rangeFiltersKeepTheClosedRange() {
        GcContentRangeFilter gc = new GcContentRangeFilter(0.4, 0.6);
        // The bounds themselves pass: 0.4 and 0.6 do not match, while 0.39 and 0.61 do.
        assertFalse(gc.matches(primer(0.4, 0)));
        assertFalse(gc.matches(primer(0.6, 0)));
        assertTrue(gc.matches(primer(0.39, 0)));
        assertTrue(gc.matches(primer(0.61, 0)));
        MeltTempRangeFilter melt = new MeltTempRangeFilter(50, 60);
        assertFalse(melt.matches(primer(0, 50)));
        assertFalse(melt.matches(primer(0, 60)));
        assertTrue(melt.matches(primer(0, 49.5)));
        assertTrue(melt.matches(primer(0, 60.5)));
    }

    @Test
    void alignmentPrimerIsJudgedByItsLowestValueBelowAndItsOwnValueAbove() {
        GcContentRangeFilter gc = new GcContentRangeFilter(0.4, 0.6);
        // The lowest value 0.3 falls below 0.4, so the primer fails even though its own 0.5 is
        // inside the range.
        assertTrue(gc.matches(alignmentPrimer(0.5, 0.3, 0, 0)));
        assertFalse(gc.matches(alignmentPrimer(0.5, 0.45, 0, 0)));
        // The lowest value 0.45 is fine, but its own 0.7 is above 0.6, so it fails.
        assertTrue(gc.matches(alignmentPrimer(0.7, 0.45, 0, 0)));
        MeltTempRangeFilter melt = new MeltTempRangeFilter(50, 60);
        assertTrue(melt.matches(alignmentPrimer(0, 0, 55, 45)));
        // The lowest value 52 and own value 55 both lie within 50..60, so it passes; raising the
        // own value to 65 fails it.
        assertFalse(melt.matches(alignmentPrimer(0, 0, 55, 52)));
        assertTrue(melt.matches(alignmentPrimer(0, 0, 65, 52)));
    }

    @Test
    void annealFiltersFailOnlyValuesAboveTheThreshold() {
        Primer[] primers = {primer(), primer(), primer()};
        for (int i = 0; i < 3; i++) {
            primers[i].setSelfAnneal(2 + i);
            primers[i].setSelfEndAnneal(2 + i);
        }
        PrimerFilter[] filters = {new SelfAnnealFilter(3), new SelfEndAnnealFilter(3)};
        for (PrimerFilter filter : filters) {
            // With threshold 3, the values 2 and 3 pass and only 4 fails, so a value equal to the
            // threshold is allowed.
            assertFalse(filter.matches(primers[0]));
            assertFalse(filter.matches(primers[1]));
            assertTrue(filter.matches(primers[2]));
        }
    }
}
