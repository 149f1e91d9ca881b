// Stand-in for the workbench type RegionTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.region;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;

public class RegionTools {
    /** The interval in sequence coordinates: each end mapped through the indexer. */
    public static Interval convertFromAlignmentCoordinates(Interval interval, BasicIndexer indexer) {
        return new SimpleInterval(indexer.getSequencePosition(interval.getFirstPos().getMin()),
                indexer.getSequencePosition(interval.getLastPos().getMax() - 1) + 1, interval.getStrand());
    }
}
