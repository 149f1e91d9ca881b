// Stand-in for the workbench type FeatureTrackNode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;
import com.zalvevio.api.clc.graphics.framework.ScalingSensitiveLayouter;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureShowModel;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureInfo;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureRenderSettings;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.MouseInputListener;

/** A track of features on one strand; it keeps what it was given and, laid out, its features. */
public class FeatureTrackNode extends SequentialChildNode implements ScalingSensitiveLayouter {
    private final FeatureShowModel showModel;
    private final FeatureTrackSource source;
    private final FeatureStrandMode strandMode;
    private final FeatureRenderSettings settings;
    private final int start;
    private final int end;
    private List<FeatureInfo> features = new ArrayList<FeatureInfo>();

    public FeatureTrackNode(SequenceTypeEditor editor, FeatureShowModel showModel, PositionProvider startProvider, PositionProvider endProvider,
            FeatureTrackSource source, FeatureStrandMode strandMode, BasicIndexer indexer, FeatureRenderSettings settings,
            MouseInputListener listener) {
        super(startProvider, endProvider);
        this.showModel = showModel;
        this.source = source;
        this.strandMode = strandMode;
        this.settings = settings;
        this.start = startProvider.getResiduePosition(0, 1);
        this.end = start + (int) Math.round(startProvider.getEndCoordinate(1) / startProvider.getPositionWidth(1));
        addMouseInputListener(listener);
    }

    public FeatureTrackNode(SequenceTypeEditor editor, FeatureShowModel showModel, PositionProvider startProvider, PositionProvider endProvider,
            FeatureTrackSource source, FeatureStrandMode strandMode, BasicIndexer indexer, FeatureRenderSettings settings,
            MouseInputListener listener, Object extra) {
        this(editor, showModel, startProvider, endProvider, source, strandMode, indexer, settings, listener);
    }

    public void doLayoutWithPresentScaling(boolean force) {
        features = source.getFeatures(showModel, strandMode, start, end, scaleX);
    }

    public FeatureTrackSource getSource() {
        return source;
    }

    public FeatureStrandMode getStrandMode() {
        return strandMode;
    }

    public FeatureRenderSettings getSettings() {
        return settings;
    }

    public List<FeatureInfo> getFeatures() {
        return features;
    }
}
