// Stand-in for the workbench type Alphabet: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet;

import java.util.ArrayList;
import java.util.List;

/**
 * The DNA alphabet: A=0 C=1 G=2 T=3, then the IUPAC codes R Y S W K M B D H V N from 4 up.
 */
public class Alphabet {
    static final String CODES = "ACGTRYSWKMBDHVN";
    private static final String[] BASES = {"A", "C", "G", "T", "AG", "CT", "CG", "AT", "GT", "AC", "CGT", "AGT", "ACT", "ACG", "ACGT"};
    private static final String COMPLEMENTS = "TGCAYRSWMKVHDBN";

    public byte getResidueIndex(char c) {
        return (byte) CODES.indexOf(Character.toUpperCase(c));
    }

    /** The bases (0..3) that a code stands for. */
    public List<Byte> getResidues(byte index) {
        List<Byte> residues = new ArrayList<Byte>();
        for (char c : BASES[index].toCharArray()) {
            residues.add(getResidueIndex(c));
        }
        return residues;
    }

    public byte getComplement(byte index) {
        return getResidueIndex(COMPLEMENTS.charAt(index));
    }

    public Symbol getSymbol(byte index) {
        return new Symbol(CODES.charAt(index));
    }
}
