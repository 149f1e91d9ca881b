// Stand-in for the workbench type Interval: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.position.SimplePosition;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/** Residues from the first position (inclusive) to the last position (exclusive) on one strand. */
public interface Interval {
    SimplePosition getFirstPos();

    SimplePosition getLastPos();

    Region.Strand getStrand();

    int getMaxLength();
}
