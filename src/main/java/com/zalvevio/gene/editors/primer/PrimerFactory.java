package com.zalvevio.gene.editors.primer;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;

/** Makes the forward or reverse primer of a length at a position of a sequence. */
public class PrimerFactory {
    /** The residues from the position to position + length. */
    public Primer createForwardPrimer(Sequence sequence, int position, int length) {
        return new Primer(sequence.getSymbols(position, position + length), position, position + length, true, Primer.TYPE_PRIMER);
    }

    /** The reverse complement of the residues from position + 1 - length to position + 1. */
    public Primer createReversePrimer(Sequence sequence, int position, int length) {
        int start = position + 1 - length;
        byte[] residues = sequence.getSymbols(start, position + 1);
        byte[] symbols = new byte[residues.length];
        Alphabet alphabet = sequence.getAlphabet();
        for (int i = 0; i < residues.length; i++) {
            symbols[i] = alphabet.getComplement(residues[residues.length - 1 - i]);
        }
        return new Primer(symbols, start, position + 1, false, Primer.TYPE_PRIMER);
    }
}
