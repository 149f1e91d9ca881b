package com.zalvevio.gene.editors.vectoreditor.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

class IntervalMergerTest {
    private static final List<BiFunction<Region, Integer, Region>> MERGERS =
            List.of(ContiguousRegionMerger::joinAdjacentIntervals, StrandIntervalMerger::mergeAdjacentIntervals);

    /** The intervals, given as start, end pairs in that order, on the strand. */
    private static Region region(Region.Strand strand, int... bounds) {
        List<Interval> intervals = new ArrayList<Interval>();
        for (int i = 0; i < bounds.length; i += 2) {
            intervals.add(new SimpleInterval(bounds[i], bounds[i + 1], strand));
        }
        return new Region(intervals);
    }

    @Test
    void joiningTwoIntervalsKeepsTheLeftmostStartAndTheRightmostEndSeenBefore() {
        // with offset 100, an interval ending at 100 (or 200) goes on in one starting at 0 (or 100)
        for (BiFunction<Region, Integer, Region> merger : MERGERS) {
            for (Region.Strand strand : List.of(Region.STRAND_PLUS, Region.STRAND_MINUS)) {
                // the leftmost 50..100 joins 0..20 to 50..120; 300..310 still ends the region
                assertEquals(new Region(50, 310, strand), merger.apply(region(strand, 300, 310, 50, 100, 0, 20), 100));
                // the rightmost 150..200 joins 100..120 to 150..220; 0..10 still starts the region
                assertEquals(new Region(0, 220, strand), merger.apply(region(strand, 0, 10, 150, 200, 100, 120), 100));
            }
        }
    }

    @Test
    void aRegionOnOneStrandGivesOneIntervalAndAnEmptyRegionNone() {
        assertEquals(new Region(0, 10, Region.STRAND_PLUS), StrandIntervalMerger.mergeAdjacentIntervals(new Region(0, 10), 100));
        assertEquals(0, StrandIntervalMerger.mergeAdjacentIntervals(region(Region.STRAND_PLUS), 100).numIntervals());
    }
}
