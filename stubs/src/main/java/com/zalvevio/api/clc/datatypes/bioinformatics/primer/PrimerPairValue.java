// Stand-in for the workbench type PrimerPairValue: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.datatypes.bioinformatics.primer;

/**
 * The values of one pair of a tuple's primers, at indexes i and j: their annealing (pa) and their
 * 3' end annealing (pea; -1 while not computed).
 */
public class PrimerPairValue {
    private final int i;
    private final int j;
    private final int pa;
    private int pea;

    public PrimerPairValue(int i, int j, int pa, int pea) {
        this.i = i;
        this.j = j;
        this.pa = pa;
        this.pea = pea;
    }

    public int getI() {
        return i;
    }

    public int getJ() {
        return j;
    }

    public int getPa() {
        return pa;
    }

    public int getPea() {
        return pea;
    }

    public void setPea(int pea) {
        this.pea = pea;
    }
}
