// Stand-in for the workbench type Region: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.region;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.position.SimplePosition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** An ordered list of intervals. */
public class Region implements Iterable<Interval> {
    public enum Strand { PLUS, MINUS, UNDEFINED }

    public static final Strand STRAND_PLUS = Strand.PLUS;
    public static final Strand STRAND_MINUS = Strand.MINUS;
    public static final Strand STRAND_UNDEFINED = Strand.UNDEFINED;

    private final List<Interval> intervals;

    public Region(List<Interval> intervals) {
        this.intervals = Collections.unmodifiableList(new ArrayList<Interval>(intervals));
    }

    public Region(Interval interval) {
        this(Collections.singletonList(interval));
    }

    public Region(int start, int end, Strand strand) {
        this(new SimpleInterval(start, end, strand));
    }

    public Region(int start, int end) {
        this(start, end, STRAND_PLUS);
    }

    public SimplePosition getFirstPos() {
        return intervals.get(0).getFirstPos();
    }

    public SimplePosition getLastPos() {
        return intervals.get(intervals.size() - 1).getLastPos();
    }

    public Interval getIntervalAt(int index) {
        return intervals.get(index);
    }

    public int numIntervals() {
        return intervals.size();
    }

    /** The number of residues the intervals cover. */
    public int getSize() {
        int size = 0;
        for (Interval interval : intervals) {
            size += interval.getMaxLength();
        }
        return size;
    }

    /** The strand all intervals share, else undefined. */
    public Strand getStrand() {
        Strand strand = intervals.isEmpty() ? STRAND_UNDEFINED : intervals.get(0).getStrand();
        for (Interval interval : intervals) {
            if (interval.getStrand() != strand) {
                return STRAND_UNDEFINED;
            }
        }
        return strand;
    }

    public Region getRegionOnStrand(Strand strand) {
        List<Interval> moved = new ArrayList<Interval>();
        for (Interval interval : intervals) {
            moved.add(new SimpleInterval(interval.getFirstPos(), interval.getLastPos(), strand));
        }
        return new Region(moved);
    }

    public Iterator<Interval> getIntervalIterator() {
        return intervals.iterator();
    }

    public Iterator<Interval> iterator() {
        return intervals.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).intervals.equals(intervals);
    }

    @Override
    public int hashCode() {
        return intervals.hashCode();
    }

    @Override
    public String toString() {
        return intervals.toString();
    }
}
