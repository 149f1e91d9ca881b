// Stand-in for the workbench type BasicIndexer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.index;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** Maps view (alignment) positions to sequence positions. */
public interface BasicIndexer {
    BasicSequence getBasicSequence();

    Sequence getSequence();

    /** The sequence position at a view position, or -1 where there is none. */
    int getSequencePosition(int viewPosition);
}
