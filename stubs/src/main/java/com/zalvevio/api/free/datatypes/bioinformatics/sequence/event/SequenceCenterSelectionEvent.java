// Stand-in for the workbench type SequenceCenterSelectionEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public class SequenceCenterSelectionEvent extends SequenceEvent {
    public SequenceCenterSelectionEvent(Sequence sequence) {
        super(sequence);
    }
}
