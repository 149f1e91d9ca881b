// Stand-in for the workbench type AbstractAlignmentNode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.alignment;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequencecluster.sidepanel.CompactnessMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.MultiIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceLocator;

/** A row of residues; each position is drawn by its code, the residue index on the row's strand. */
public abstract class AbstractAlignmentNode extends SequentialChildNode {
    protected final MultiIndexer indexer;
    protected final boolean reversed;

    public AbstractAlignmentNode(PositionProvider currentPositionProvider, PositionProvider positionProvider, SequenceTypeEditor editor,
            MultiIndexer indexer, SequenceLocator locator, int index, boolean forward, Source<CompactnessMode> compactness) {
        super(currentPositionProvider, positionProvider);
        this.indexer = indexer;
        this.reversed = !forward;
    }

    protected byte getPositionCode(int position) {
        Sequence sequence = indexer.getSequence();
        byte residue = sequence.getResidueIndexAt(position);
        return reversed ? sequence.getAlphabet().getComplement(residue) : residue;
    }
}
