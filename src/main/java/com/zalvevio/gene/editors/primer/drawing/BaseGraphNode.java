package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.base.session.FactoryManager;
import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.gene.editors.primer.PrimerBlobFeature;
import com.zalvevio.gene.editors.primer.PrimerFeature;
import com.zalvevio.gene.editors.primer.StrandProvider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/** The shared part of the primer blob, graph and ultra-compact nodes. */
public abstract class BaseGraphNode extends PrimerBaseNode {
    public static boolean flagSet;

    protected final StrandProvider strandProvider;
    final NumberFormat numberFormat = new DecimalFormat("0.00");

    public BaseGraphNode(PositionProvider positionProvider, PositionProvider scalingProvider, StrandProvider strandProvider,
            double minY, double maxY) {
        super(positionProvider, scalingProvider);
        this.strandProvider = strandProvider;
        setMinY(minY);
        setMaxY(maxY);
    }

    /** The number of the feature's primers drawn at the position: one per strand where a scored primer lies. */
    int countDrawablePrimers(StrandProvider strands, PrimerFeature feature, Sequence sequence, int position, int length) {
        return feature.getState(sequence, position, length) == 1 ? strands.getStrand(sequence, position, length) : 0;
    }

    /** The number of primers of all the features drawn at the position. */
    int countPrimers(StrandProvider strands, List<PrimerBlobFeature> features, Sequence sequence, int position, int length) {
        int count = 0;
        for (PrimerFeature feature : features) {
            count += countDrawablePrimers(strands, feature, sequence, position, length);
        }
        return count;
    }

    /** The drawing when zoomed out or without data: a line along the positions. */
    protected void drawSequence(Graphics2D g, int start, int end, double offset) {
        double y = (getMinY() + getMaxY()) / 2;
        g.setColor(Color.GRAY);
        g.draw(new Line2D.Double(currentPositionProvider.getCoordinate(start, scaleX) - offset, y,
                currentPositionProvider.getCoordinate(end, scaleX) - offset, y));
    }

    /** A new nucleotide sequence of the primer's residues. */
    NucleotideSequence toSequence(Primer primer) {
        NucleotideSequence sequence = (NucleotideSequence) FactoryManager.getInstance().getSequenceFactory()
                .createSequence("", "", AlphabetTools.DNATYPE);
        sequence.appendSymbols(primer.getSymbols());
        return sequence;
    }
}
