/*
 * Gives the sequence editor a track provider for gradient-coloured nucleotide data, built on
 * InfoProvider, whose getSequenceNode answers null no matter which positions, indexer, editor,
 * sequence, height or strand it is given. The workbench manager goes straight to the base class,
 * and no state of its own is kept.
 */
package com.zalvevio.gene.editors.sequence;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/** Nucleotide information drawn with colour gradients; it draws no node of its own. */
public class GradientInfoProvider extends InfoProvider {
    public GradientInfoProvider(WorkbenchManager manager, String[] gradients) {
        super(manager);
    }

    /**
     * The result depends on none of the seven arguments, so a call with null or empty inputs
     * behaves the same as any other.
     */
    public ChildDrawingNode getSequenceNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
            BasicIndexer indexer, SequenceTypeEditor editor, Sequence sequence, Source<Double> height, boolean forward) {
        return null;
    }
}
