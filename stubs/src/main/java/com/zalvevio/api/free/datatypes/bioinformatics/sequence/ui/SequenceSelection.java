// Stand-in for the workbench type SequenceSelection: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceSelectionChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

/** The selected region of a sequence and its active position; a change is fired on the sequence. */
public class SequenceSelection {
    private final Sequence sequence;
    private Region region;
    private RenderPosition activePosition;

    public SequenceSelection(Sequence sequence) {
        this.sequence = sequence;
    }

    public Region getRegion() {
        return region;
    }

    public RenderPosition getActivePosition() {
        return activePosition;
    }

    public void setRegion(Region region) {
        this.region = region;
        sequence.fireEvent(new SequenceSelectionChangedEvent(sequence));
    }

    /** Selects the region and makes its start the active position. */
    public void setRegionAndActivePosition(Region region) {
        activePosition = new RenderPosition(region.getFirstPos().getMin(), RenderPosition.DIRECTION_FORWARD);
        setRegion(region);
    }
}
