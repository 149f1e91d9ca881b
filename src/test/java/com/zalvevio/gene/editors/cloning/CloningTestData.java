/*
 * Shared builders for the cloning tests. They make a nucleotide sequence of any length and
 * topology, cut sites and restriction sites on it, and turn a region into a readable list of
 * interval spans with strand marks for comparing selections.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.base.bioinformatics.cloning.CutSite;
import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;
import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.List;

/** Sequences, sites and region descriptions shared by the cloning tests. */
final class CloningTestData {
    /**
     * The private constructor keeps the class from being instantiated; it only holds static
     * helpers.
     */
    private CloningTestData() {
    }

    /** A sequence of {@code length} residues cycling A, C, G, T. */
    static Sequence sequence(int length, boolean linear) {
        Sequence sequence = new NucleotideSequence("seq");
        byte[] residues = new byte[length];
        for (int i = 0; i < length; i++) {
            // Position i holds i mod 4, so positions 0, 4, 8 and so on share a symbol.
            residues[i] = (byte) (i % 4);
        }
        sequence.appendSymbols(residues);
        sequence.setLinear(linear);
        return sequence;
    }

    static CutSite cut(Sequence sequence, int topCut, int bottomCut) {
        // The sequence's current length is passed into the site, so build the sequence to its full
        // length before cutting.
        return new CutSite(topCut, bottomCut, sequence.getLength());
    }

    static RestrictionSite site(Sequence sequence, int topCut, int bottomCut, String enzyme) {
        // Each call makes a new enzyme object, so two sites built with the same name do not share
        // an enzyme instance.
        return new RestrictionSite(new RestrictionEnzyme(enzyme), cut(sequence, topCut, bottomCut), sequence);
    }

    /** The region's intervals as "from..to" with "+" or "-" for the plus or minus strand. */
    static List<String> spans(Region region) {
        List<String> spans = new ArrayList<String>();
        for (Interval interval : region) {
            // Intervals with no PLUS or MINUS strand get no mark, which is why fragment bodies
            // appear as a bare "9..20".
            String strand = interval.getStrand() == Region.Strand.PLUS ? "+" : interval.getStrand() == Region.Strand.MINUS ? "-" : "";
            // The span runs from the first position's minimum to the last position's maximum, so 5
            // to 9 prints as "5..9".
            spans.add(interval.getFirstPos().getMin() + ".." + interval.getLastPos().getMax() + strand);
        }
        return spans;
    }
}
