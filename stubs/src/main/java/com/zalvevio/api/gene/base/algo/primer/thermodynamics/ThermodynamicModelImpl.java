// Stand-in for the workbench type ThermodynamicModelImpl: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.gene.base.algo.primer.thermodynamics;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.List;

public class ThermodynamicModelImpl {
    /**
     * Wallace rule: Tm = 2 * (A + T) + 4 * (G + C) degrees. A degenerate code adds the mean of what
     * its bases add (N adds 3). The template is not used by this simple formula.
     */
    public double getMeltTemp(byte[] bases, NucleotideSequence template) {
        Alphabet dna = AlphabetTools.getDnaAlphabet();
        double meltTemp = 0;
        for (byte code : bases) {
            List<Byte> residues = dna.getResidues(code);
            double sum = 0;
            for (byte base : residues) {
                sum += base == 1 || base == 2 ? 4 : 2;
            }
            meltTemp += sum / residues.size();
        }
        return meltTemp;
    }
}
