// Stand-in for the workbench type SequenceEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;

public class SequenceEvent extends ObjectEvent {
    public SequenceEvent(Sequence sequence) {
        super(sequence);
    }

    public Sequence getSequence() {
        return (Sequence) getSource();
    }
}
