package com.zalvevio.gene.algorithms;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.gene.base.algo.primer.thermodynamics.ThermodynamicModelImpl;

@Deprecated
public class PrimerSequence {

    private byte[] bases;
    /**
     * A value of -1 marks a field as not yet set.
     */
    private int start = -1;
    private int cursor = -1;
    private double meltTemp = -1;
    private int length = -1;
    private double gcCache = -1;

    /**
     * The array is kept, not copied, so later changes to it show through getBases and every check;
     * length is fixed here.
     */
    public PrimerSequence(byte[] bases, int start) {
        this.bases = bases;
        this.length = bases.length;
        this.start = start;
    }

    public PrimerSequence(String bases, int start) {
        this.bases = AlphabetTools.convertToBytes(bases, AlphabetTools.getDnaAlphabet());
        this.length = this.bases.length;
        this.start = start;
    }

    /**
     * Computes the melting temperature once and caches it
     */
    public double meltingTemperature(ThermodynamicModelImpl thermoModel,  NucleotideSequence template) {

        // Only the -1 sentinel is checked, so once a value is stored, later calls return it
        // whatever model or template they pass.
        if (meltTemp != -1) {
            return meltTemp;
        }
        meltTemp = thermoModel.getMeltTemp(bases, template);
        return meltTemp;
    }

    /**
     * Checks whether both of the last two bases are C or G (codes 1 and 2)
     */
    public boolean hasGcClamp() {
        if ((this.bases[this.length - 2] == 1 || this.bases[this.length - 2] == 2)
                && (this.bases[this.length - 1] == 1 || this.bases[this.length - 1] == 2)) {
            return true;
        }

        return false;
    }

    /**
     * Compute fraction of GC over the whole sequence
     */
    public double gcFraction() {

        // Returns the cached value if one has been set
        if (this.gcCache != -1) {
            return this.gcCache;
        }
        int gcCount = 0;
        for (int i = 0; i < this.bases.length; i++) {
            if (this.bases[i] == 1 || this.bases[i] == 2) {
                gcCount++;
            }
        }
        return (double)gcCount / (double)this.length;
    }

    /**
     * Finds di-nucleotide repeats, i.e. two adjacent identical base pairs
     */
    public boolean hasDinucleotideRepeat() {

        // Sequences of 4 bases or fewer are not checked
        if (this.length <= 4) {
            return false;
        }

        // Stopping at length - 3 keeps i + 3 in range; bases i, i+1 are compared with i+2, i+3, so
        // ACAC matches.
        for (int i = 0; i < (this.bases.length - 3); i++) {
            if (this.bases[i] == this.bases[i + 2] && this.bases[i + 1] == this.bases[i + 3]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Allows caller to query the GC fraction for regions with a specific suffix length
     */
    public double gcFractionOfSuffix(int suffix) {
        // Counts codes 1 and 2 in the last suffix bases, e.g. 2 of the last 5 gives 0.4; a suffix
        // longer than the sequence gives -1.0.
        if (suffix > this.length) {
            return -1.0;
        }
        double gcCount = 0;
        for (int i = this.length - suffix; i < this.length; i++) {
            if (this.bases[i] == 1 || this.bases[i] == 2) {
                gcCount++;
            }
        }
        return gcCount / (double)suffix;
    }

    public boolean startsWithG() {
        // Code 2 is taken as G; the array must hold at least one base.
        if (this.bases[0] == 2) {
            return true;
        } else {
            return false;
        }
    }

    public int getLength() {
        return length;
    }

    public int getStart() {
        return start;
    }

    public byte[] getBases() {
        return bases;
    }
}
