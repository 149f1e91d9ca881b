// Stand-in for the workbench type AnnealingTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.gene.base.algo.primer;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;

import java.util.List;

public class AnnealingTools {
    /**
     * Primer end annealing: both primers are given 5' to 3' and lie antiparallel with their 3' ends
     * overlapping by k bases (k from 1 to the shorter length), so the last k bases of the first
     * pair with the last k bases of the second read backwards. Gives the largest number of
     * complementary positions over all k. Two codes are complementary when some base of one is the
     * complement of some base of the other.
     */
    public static int peaSimple(byte[] first, byte[] second) {
        int best = 0;
        int shorter = Math.min(first.length, second.length);
        for (int k = 1; k <= shorter; k++) {
            int count = 0;
            for (int t = 0; t < k; t++) {
                if (complementary(first[first.length - k + t], second[second.length - 1 - t])) {
                    count++;
                }
            }
            best = Math.max(best, count);
        }
        return best;
    }

    private static boolean complementary(byte a, byte b) {
        Alphabet dna = AlphabetTools.getDnaAlphabet();
        List<Byte> basesOfB = dna.getResidues(b);
        for (byte base : dna.getResidues(a)) {
            if (basesOfB.contains(dna.getComplement(base))) {
                return true;
            }
        }
        return false;
    }
}
