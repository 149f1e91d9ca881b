// Stand-in for the workbench type FeatureLocationInfoSource: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.Collections;
import java.util.List;

/** The sequence's selection, as one feature. */
public class FeatureLocationInfoSource extends FeatureTrackSource {
    private final Sequence sequence;

    public FeatureLocationInfoSource(Sequence sequence) {
        this.sequence = sequence;
    }

    protected Sequence getSequence() {
        return sequence;
    }

    protected List<FeatureInfo> getAllFeatures() {
        Region selection = sequence.getSelection().getRegion();
        return selection == null ? Collections.<FeatureInfo>emptyList() : Collections.singletonList(new FeatureInfo(null, selection));
    }
}
