/*
 * Reduces a region to at most one interval per strand on a circular sequence of length seqLength.
 * collectIntervals splits undefined-strand intervals into plus and minus copies and merges
 * same-strand intervals that overlap or touch. mergeAdjacentIntervals then walks that list and
 * tracks, for each strand, the interval that starts lowest and the one that ends highest. Either
 * tracker is joined with the current interval when the two meet across the origin. Each output
 * interval runs from the lowest start to the highest end, so gaps between intervals on one strand
 * are covered as well.
 */
package com.zalvevio.gene.editors.vectoreditor.actions;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StrandIntervalMerger {
    // Intervals that touch across the sequence origin (offset by seqLength) are joined into one.
    static Region mergeAdjacentIntervals(Region r, int seqLength) {
        // The first interval of a strand sets both of that strand's trackers, so the lowest and
        // highest trackers are either both null or both set. The later branches rely on this when
        // they read the partner tracker without a null check. Intervals on neither the plus nor
        // the minus strand are ignored.
        List<Interval> newIntervals = new ArrayList<Interval>();
        Interval lowestPlus = null;
        Interval highestPlus = null;
        Interval lowestMinus = null;
        Interval highestMinus = null;
        Iterator<Interval> iterator = StrandIntervalMerger.collectIntervals(r).iterator();
        while (iterator.hasNext()) {
            Interval current = iterator.next();
            if (current.getStrand().equals(Region.STRAND_PLUS)) {
                if (lowestPlus == null) {
                    lowestPlus = current;
                } else if (lowestPlus.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    lowestPlus = new SimpleInterval(lowestPlus.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    // Extending lowestPlus can push its end past highestPlus, so highestPlus is
                    // re-picked as whichever of the two ends later.
                    highestPlus = highestPlus.getLastPos().getMax() > lowestPlus.getLastPos().getMax() ? highestPlus : lowestPlus;
                } else if (lowestPlus.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    lowestPlus = new SimpleInterval(current.getFirstPos(), lowestPlus.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    highestPlus = highestPlus.getLastPos().getMax() > lowestPlus.getLastPos().getMax() ? highestPlus : lowestPlus;
                } else if (current.getFirstPos().getMin() <= lowestPlus.getFirstPos().getMin()) {
                    lowestPlus = current;
                }
                // This runs for the same current interval after lowestPlus may already have
                // changed, and applies the same wrap tests to the highest-ending tracker.
                if (highestPlus == null) {
                    highestPlus = current;
                } else if (highestPlus.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    highestPlus = new SimpleInterval(highestPlus.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    lowestPlus = lowestPlus.getFirstPos().getMin() < highestPlus.getFirstPos().getMin() ? lowestPlus : highestPlus;
                } else if (highestPlus.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    highestPlus = new SimpleInterval(current.getFirstPos(), highestPlus.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    lowestPlus = lowestPlus.getFirstPos().getMin() < highestPlus.getFirstPos().getMin() ? lowestPlus : highestPlus;
                } else if (current.getLastPos().getMax() >= highestPlus.getLastPos().getMax()) {
                    highestPlus = current;
                }
                // Skips the minus block, which repeats the plus logic with its own trackers.
                continue;
            }
            if (current.getStrand().equals(Region.STRAND_MINUS)) {
                if (lowestMinus == null) {
                    lowestMinus = current;
                } else if (lowestMinus.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    lowestMinus = new SimpleInterval(lowestMinus.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    highestMinus = highestMinus.getLastPos().getMax() > lowestMinus.getLastPos().getMax() ? highestMinus : lowestMinus;
                } else if (lowestMinus.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    lowestMinus = new SimpleInterval(current.getFirstPos(), lowestMinus.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    highestMinus = highestMinus.getLastPos().getMax() > lowestMinus.getLastPos().getMax() ? highestMinus : lowestMinus;
                } else if (current.getFirstPos().getMin() <= lowestMinus.getFirstPos().getMin()) {
                    lowestMinus = current;
                }
                if (highestMinus == null) {
                    highestMinus = current;
                } else if (highestMinus.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    highestMinus = new SimpleInterval(highestMinus.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    lowestMinus = lowestMinus.getFirstPos().getMin() < highestMinus.getFirstPos().getMin() ? lowestMinus : highestMinus;
                } else if (highestMinus.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    highestMinus = new SimpleInterval(current.getFirstPos(), highestMinus.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    lowestMinus = lowestMinus.getFirstPos().getMin() < highestMinus.getFirstPos().getMin() ? lowestMinus : highestMinus;
                } else if (current.getLastPos().getMax() >= highestMinus.getLastPos().getMax()) {
                    highestMinus = current;
                }
            }
        }
        // The plus interval is added before the minus one. An input with no plus or minus
        // intervals yields an empty Region.
        if (lowestPlus != null && highestPlus != null) {
            newIntervals.add(new SimpleInterval(lowestPlus.getFirstPos(), highestPlus.getLastPos(), Region.STRAND_PLUS));
        }
        if (lowestMinus != null && highestMinus != null) {
            newIntervals.add(new SimpleInterval(lowestMinus.getFirstPos(), highestMinus.getLastPos(), Region.STRAND_MINUS));
        }
        return new Region(newIntervals);
    }

    /**
     * For an undefined-strand interval, the i-th interval of each strand view is taken, so those
     * views are indexed in step with the region itself.
     */
    private static List<Interval> collectIntervals(Region region) {
        int i;
        List<Interval> collectedIntervals = new ArrayList<Interval>();
        for (i = 0; i < region.numIntervals(); ++i) {
            if (region.getIntervalAt(i).getStrand().equals(Region.STRAND_UNDEFINED)) {
                collectedIntervals.add(region.getRegionOnStrand(Region.STRAND_PLUS).getIntervalAt(i));
                collectedIntervals.add(region.getRegionOnStrand(Region.STRAND_MINUS).getIntervalAt(i));
                continue;
            }
            collectedIntervals.add(region.getIntervalAt(i));
        }
        // Merge overlapping or touching intervals on the same strand until none are left.
        for (int i2 = 0; i2 < collectedIntervals.size(); ++i2) {
            Interval currentInterval = collectedIntervals.get(i2);
            for (int j = 0; j < collectedIntervals.size(); ++j) {
                Interval other = collectedIntervals.get(j);
                // A pair is skipped when the two are equal, differ in strand, or do not meet. With
                // current [10,20] and other [20,30], neither 20 < 20 nor 10 >= 30 holds, so they
                // merge into [10,30]. Equal intervals are never merged with each other, so
                // duplicates remain.
                if (other.equals(currentInterval) || !currentInterval.getStrand().equals(other.getStrand()) || (currentInterval.getLastPos().getMax() < other.getFirstPos().getMin() || currentInterval.getFirstPos().getMin() >= other.getLastPos().getMax()) && (currentInterval.getLastPos().getMax() != other.getFirstPos().getMin() || currentInterval.getFirstPos().getMin() != other.getLastPos().getMax())) continue;
                // The merged interval takes the earlier start and the later end, and it is
                // inserted at current's index before both originals are removed.
                collectedIntervals.add(collectedIntervals.indexOf(currentInterval), new SimpleInterval(currentInterval.getFirstPos().getMin() < other.getFirstPos().getMin() ? currentInterval.getFirstPos() : other.getFirstPos(), other.getLastPos().getMax() > currentInterval.getLastPos().getMax() ? other.getLastPos() : currentInterval.getLastPos(), currentInterval.getStrand()));
                collectedIntervals.remove(currentInterval);
                collectedIntervals.remove(other);
                // Both loops walk a list whose size just changed, so i2 is stepped back and the
                // inner scan stops, and the outer loop retries from the same slot.
                --i2;
                break;
            }
        }
        return collectedIntervals;
    }
}
