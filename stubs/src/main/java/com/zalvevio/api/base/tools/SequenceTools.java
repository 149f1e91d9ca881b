// Stand-in for the workbench type SequenceTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.tools;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;

public class SequenceTools {
    public static Sequence getReverseComplement(Sequence sequence) {
        Alphabet alphabet = sequence.getAlphabet();
        byte[] symbols = sequence.getSymbols(0, sequence.getLength());
        byte[] reversed = new byte[symbols.length];
        for (int i = 0; i < symbols.length; i++) {
            reversed[i] = alphabet.getComplement(symbols[symbols.length - 1 - i]);
        }
        Sequence result = new NucleotideSequence(sequence.getName());
        result.appendSymbols(reversed);
        result.setLinear(sequence.isLinear());
        return result;
    }
}
