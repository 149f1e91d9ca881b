// Stand-in for the workbench type SequenceFeatureChangedEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public class SequenceFeatureChangedEvent extends SequenceFeatureEvent {
    public SequenceFeatureChangedEvent(Sequence sequence) {
        super(sequence);
    }
}
