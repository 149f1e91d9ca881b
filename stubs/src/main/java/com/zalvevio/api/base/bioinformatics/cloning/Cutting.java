// Stand-in for the workbench type Cutting: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.List;

/** One or more cut sites on a sequence: a single cut site or a pair of them. */
public interface Cutting {
    int cutSiteCount();

    CutSite cutSite(int index);

    /**
     * The overhang of cut {@code index} as seen from the fragment end {@code end}: the region between
     * its two strand cuts, on the strand the fragment keeps there (see {@link CutSite}).
     */
    Region overhang(int index, SequenceEnd end);

    /** The double-stranded part of a fragment, from the end of one cut's overhang to the start of the next's. */
    Fragment circularFragment(FragmentId id);

    /** The same cutting on the reverse-complemented sequence. */
    Cutting reverseComplement();

    /** A stretch of a sequence from {@code start} to {@code end}; it wraps round the origin when it must. */
    final class Fragment {
        private final int start;
        private final int end;
        private final int sequenceLength;
        private final boolean wraps;

        Fragment(int start, int end, int sequenceLength, boolean wraps) {
            this.start = start;
            this.end = end;
            this.sequenceLength = sequenceLength;
            this.wraps = wraps;
        }

        /** The stretch as a region on the given strand: two intervals when it wraps round the origin. */
        public Region asRegion(Region.Strand strand) {
            List<Interval> intervals = new ArrayList<Interval>();
            if (!wraps) {
                intervals.add(new SimpleInterval(start, end, strand));
                return new Region(intervals);
            }
            if (start < sequenceLength) {
                intervals.add(new SimpleInterval(start, sequenceLength, strand));
            }
            if (end > 0 || intervals.isEmpty()) {
                intervals.add(new SimpleInterval(0, end, strand));
            }
            return new Region(intervals);
        }
    }
}
