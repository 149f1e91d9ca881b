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
        List newIntervals = new ArrayList();
        Interval lowestPlus = null;
        Interval highestPlus = null;
        Interval lowestMin = null;
        Interval highestMin = null;
        Iterator iterator = StrandIntervalMerger.collectIntervals(r).iterator();
        while (iterator.hasNext()) {
            Interval current = (Interval)iterator.next();
            if (current.getStrand().equals(Region.STRAND_PLUS)) {
                if (lowestPlus == null) {
                    lowestPlus = current;
                } else if (lowestPlus.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    lowestPlus = new SimpleInterval(lowestPlus.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    highestPlus = highestPlus.getLastPos().getMax() > lowestPlus.getLastPos().getMax() ? highestPlus : lowestPlus;
                } else if (lowestPlus.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    lowestPlus = new SimpleInterval(current.getFirstPos(), lowestPlus.getLastPos().getMovedPosition(seqLength), Region.STRAND_PLUS);
                    highestPlus = highestPlus.getLastPos().getMax() > lowestPlus.getLastPos().getMax() ? highestPlus : lowestPlus;
                } else if (current.getFirstPos().getMin() <= lowestPlus.getFirstPos().getMin()) {
                    lowestPlus = current;
                }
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
                continue;
            }
            if (current.getStrand().equals(Region.STRAND_MINUS)) {
                if (lowestMin == null) {
                    lowestMin = current;
                } else if (lowestMin.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    lowestMin = new SimpleInterval(lowestMin.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    highestMin = highestMin.getLastPos().getMax() > lowestMin.getLastPos().getMax() ? highestMin : lowestMin;
                } else if (lowestMin.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    lowestMin = new SimpleInterval(current.getFirstPos(), lowestMin.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    highestMin = highestMin.getLastPos().getMax() > lowestMin.getLastPos().getMax() ? highestMin : lowestMin;
                } else if (current.getFirstPos().getMin() <= lowestMin.getFirstPos().getMin()) {
                    lowestMin = current;
                }
                if (highestMin == null) {
                    highestMin = current;
                } else if (highestMin.getLastPos().getMax() == current.getFirstPos().getMin() + seqLength) {
                    highestMin = new SimpleInterval(highestMin.getFirstPos(), current.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    lowestMin = lowestMin.getFirstPos().getMin() < highestMin.getFirstPos().getMin() ? lowestMin : highestMin;
                } else if (highestMin.getFirstPos().getMin() + seqLength == current.getLastPos().getMax()) {
                    highestMin = new SimpleInterval(current.getFirstPos(), highestMin.getLastPos().getMovedPosition(seqLength), Region.STRAND_MINUS);
                    lowestMin = lowestMin.getFirstPos().getMin() < highestMin.getFirstPos().getMin() ? lowestMin : highestMin;
                } else if (current.getLastPos().getMax() >= highestMin.getLastPos().getMax()) {
                    highestMin = current;
                }
            }
        }
        if (lowestPlus != null && highestPlus != null) {
            newIntervals.add(new SimpleInterval(lowestPlus.getFirstPos(), highestPlus.getLastPos(), Region.STRAND_PLUS));
        }
        if (lowestMin != null && highestMin != null) {
            newIntervals.add(new SimpleInterval(lowestMin.getFirstPos(), highestMin.getLastPos(), Region.STRAND_MINUS));
        }
        return new Region(newIntervals);
    }

    private static List<Interval> collectIntervals(Region region) {
        int i;
        List collectedIntervals = new ArrayList();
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
            Interval currentInterval = (Interval)collectedIntervals.get(i2);
            for (int j = 0; j < collectedIntervals.size(); ++j) {
                Interval current2 = (Interval)collectedIntervals.get(j);
                if (current2.equals(currentInterval) || !currentInterval.getStrand().equals(current2.getStrand()) || (currentInterval.getLastPos().getMax() < current2.getFirstPos().getMin() || currentInterval.getFirstPos().getMin() >= current2.getLastPos().getMax()) && (currentInterval.getLastPos().getMax() != current2.getFirstPos().getMin() || currentInterval.getFirstPos().getMin() != current2.getLastPos().getMax())) continue;
                collectedIntervals.add(collectedIntervals.indexOf(currentInterval), new SimpleInterval(currentInterval.getFirstPos().getMin() < current2.getFirstPos().getMin() ? currentInterval.getFirstPos() : current2.getFirstPos(), current2.getLastPos().getMax() > currentInterval.getLastPos().getMax() ? current2.getLastPos() : currentInterval.getLastPos(), currentInterval.getStrand()));
                collectedIntervals.remove(currentInterval);
                collectedIntervals.remove(current2);
                --i2;
                break;
            }
        }
        return collectedIntervals;
    }
}
