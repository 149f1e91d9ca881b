// Stand-in for the workbench type AbstractLinearSequenceTypeEditor: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureShowModel;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SequenceInfoModel;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;

import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/** An editor showing a sequence in a line, with feature and info side-panel models. */
public abstract class AbstractLinearSequenceTypeEditor extends SequenceTypeEditor {
    private final SequenceInfoModel sequenceInfoModel = new SequenceInfoModel();
    private final FeatureShowModel featureShowModel = new FeatureShowModel();
    private final SidePanelModel featureLayoutModel = new SidePanelModel();
    private final MouseInputListener[] featureListeners = {new MouseInputAdapter() { }, new MouseInputAdapter() { }};
    private final MouseInputListener[] selectionListeners = {new MouseInputAdapter() { }, new MouseInputAdapter() { }};

    public SequenceInfoModel getSequenceInfoModel() {
        return sequenceInfoModel;
    }

    public FeatureShowModel getFeatureShowModel() {
        return featureShowModel;
    }

    public SidePanelModel getFeatureLayoutModel() {
        return featureLayoutModel;
    }

    /** The listener of the feature track on the strand (0 plus, 1 minus). */
    public MouseInputListener getFeatureListener(int strand) {
        return featureListeners[strand];
    }

    public MouseInputListener getSelectionListener(int strand) {
        return selectionListeners[strand];
    }
}
