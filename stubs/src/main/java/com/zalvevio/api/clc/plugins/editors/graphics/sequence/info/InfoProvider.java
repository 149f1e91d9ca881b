// Stand-in for the workbench type InfoProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.info;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/** Shows information about a sequence in an editor; its node factory makes the drawing node. */
public abstract class InfoProvider {
    protected final WorkbenchManager manager;

    protected InfoProvider(WorkbenchManager manager) {
        this.manager = manager;
    }

    /** The node to draw for the sequence in the editor, or null when there is none. */
    public abstract ChildDrawingNode getSequenceNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
            BasicIndexer indexer, SequenceTypeEditor editor, Sequence sequence, Source<Double> height, boolean forward);
}
