// Stand-in for the workbench type SequenceFeatureEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public class SequenceFeatureEvent extends SequenceEvent {
    public SequenceFeatureEvent(Sequence sequence) {
        super(sequence);
    }
}
