/*
 * Supplies the cloning feature track of the sequence editor. getSequenceNode turns the editor down
 * unless it is an AbstractLinearSequenceTypeEditor; otherwise it builds a VectorFeatureNode from
 * the two position providers and the cast editor. The node always receives an indexer, which is a
 * new SequenceIndexer over the sequence when none is given.
 */
package com.zalvevio.gene.editors.vectoreditor;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.AbstractLinearSequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/** The cloning feature strip; its node is a VectorFeatureNode in a linear sequence editor. */
public class CloningInfoProvider extends InfoProvider {
    public CloningInfoProvider(WorkbenchManager manager) {
        super(manager);
    }

    public ChildDrawingNode getSequenceNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
            BasicIndexer indexer, SequenceTypeEditor editor, Sequence sequence, Source<Double> height, boolean forward) {
        // Any other editor type, including a null editor, gives null, because instanceof is false
        // for null.
        if (!(editor instanceof AbstractLinearSequenceTypeEditor)) {
            return null;
        }
        // The cast cannot fail because of the check above. Unlike the trace track, the position
        // providers are passed in the same order as they arrive.
        return new VectorFeatureNode(currentPositionProvider, letterPositionProvider, (AbstractLinearSequenceTypeEditor) editor,
                indexer != null ? indexer : new SequenceIndexer(sequence));
    }
}
