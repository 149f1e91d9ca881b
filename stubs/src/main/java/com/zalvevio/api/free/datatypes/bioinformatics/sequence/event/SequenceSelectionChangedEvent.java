// Stand-in for the workbench type SequenceSelectionChangedEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public class SequenceSelectionChangedEvent extends SequenceEvent {
    public SequenceSelectionChangedEvent(Sequence sequence) {
        super(sequence);
    }
}
