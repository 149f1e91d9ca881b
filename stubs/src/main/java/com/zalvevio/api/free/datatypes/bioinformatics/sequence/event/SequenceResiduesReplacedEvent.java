// Stand-in for the workbench type SequenceResiduesReplacedEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/** Residues from start to the old end were replaced by residues from start to the new end. */
public class SequenceResiduesReplacedEvent extends SequenceEvent {
    private final int oldEnd;
    private final int newEnd;

    public SequenceResiduesReplacedEvent(Sequence sequence, int oldEnd, int newEnd) {
        super(sequence);
        this.oldEnd = oldEnd;
        this.newEnd = newEnd;
    }

    public int getOldEnd() {
        return oldEnd;
    }

    public int getNewEnd() {
        return newEnd;
    }
}
