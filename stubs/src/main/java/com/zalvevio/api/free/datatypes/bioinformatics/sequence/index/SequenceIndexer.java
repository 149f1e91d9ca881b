// Stand-in for the workbench type SequenceIndexer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.index;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** Indexer of one sequence shown without gaps: view and sequence positions are the same. */
public class SequenceIndexer implements BasicIndexer, MultiIndexer {
    public static final SequenceLocator LOCATOR = new SequenceLocator();

    private final Sequence sequence;

    public SequenceIndexer(Sequence sequence) {
        this.sequence = sequence;
    }

    public BasicSequence getBasicSequence() {
        return sequence;
    }

    public Sequence getSequence() {
        return sequence;
    }

    public int getSequencePosition(int viewPosition) {
        return viewPosition >= 0 && viewPosition < sequence.getLength() ? viewPosition : -1;
    }

}
