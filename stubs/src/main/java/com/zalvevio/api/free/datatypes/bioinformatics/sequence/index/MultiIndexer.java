// Stand-in for the workbench type MultiIndexer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.index;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** Indexer of the sequences of a view. */
public interface MultiIndexer {
    Sequence getSequence();
}
