/*
 * Supplies the primer features for one editor state and, for a PrimerEditor, the drawing node of
 * its primer track. The features list starts with one GcContentModel that reads the state through
 * ModelSettings. getPrimers filters that list to blob features, and the state's two switches
 * choose the display mode.
 */
package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.primer.drawing.PrimerLayoutNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The primer info provider: the primer features and how they are drawn (the state's first switch
 * makes it ultra-compact, its second shows blobs). Its node is a PrimerLayoutNode in a primer editor.
 */
public class PrimerGroup extends InfoProvider {
    /**
     * Shared with the PrimerEditor that passes it in, so switch changes made in the panel are read
     * here directly.
     */
    private final PrimerEditorState state;
    private final List<PrimerFeature> features = new ArrayList<PrimerFeature>();

    public PrimerGroup(WorkbenchManager manager) {
        // Builds with a fresh state, so both switches start false: the display is not
        // ultra-compact and shows no blobs.
        this(manager, new PrimerEditorState());
    }

    public PrimerGroup(WorkbenchManager manager, PrimerEditorState state) {
        super(manager);
        this.state = state;
        features.add(new GcContentModel(new ModelSettings(state)));
    }

    /**
     * Returns the live list, not a copy, so features added through it are seen by getPrimers and
     * by PrimerEditor.updatePrimers.
     */
    public List<PrimerFeature> getFeatures() {
        return features;
    }

    public List<PrimerBlobFeature> getPrimers() {
        // A new list on each call, in feature order.
        List<PrimerBlobFeature> primers = new ArrayList<PrimerBlobFeature>();
        for (PrimerFeature feature : features) {
            if (feature instanceof PrimerBlobFeature) {
                primers.add((PrimerBlobFeature) feature);
            }
        }
        return primers;
    }

    public boolean isUltraCompact() {
        return state.isFirstSwitch();
    }

    public boolean showsBlobs() {
        return state.isSecondSwitch();
    }

    public ChildDrawingNode getSequenceNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
            BasicIndexer indexer, SequenceTypeEditor editor, Sequence sequence, Source<Double> height, boolean forward) {
        // Any other editor gets no node.
        if (!(editor instanceof PrimerEditor)) {
            return null;
        }
        PrimerEditor primerEditor = (PrimerEditor) editor;
        // The node takes primerEditor.getPrimerGroup(), not necessarily this provider.
        return new PrimerLayoutNode(currentPositionProvider, letterPositionProvider, primerEditor, primerEditor.getPrimerGroup());
    }
}
