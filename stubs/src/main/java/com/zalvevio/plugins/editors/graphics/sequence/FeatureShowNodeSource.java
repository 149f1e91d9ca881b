// Stand-in for the workbench type FeatureShowNodeSource: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureShowModel;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;

import java.util.List;

/** The features of the indexer's sequence. */
public class FeatureShowNodeSource extends FeatureTrackSource {
    private final SequenceIndexer indexer;

    public FeatureShowNodeSource(FeatureShowModel showModel, SequenceIndexer indexer) {
        this.indexer = indexer;
    }

    protected Sequence getSequence() {
        return indexer.getSequence();
    }

    protected List<FeatureInfo> getAllFeatures() {
        return indexer.getSequence().getFeatures();
    }
}
