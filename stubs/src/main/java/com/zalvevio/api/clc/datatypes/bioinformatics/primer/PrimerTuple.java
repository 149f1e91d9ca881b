// Stand-in for the workbench type PrimerTuple: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.datatypes.bioinformatics.primer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A set of primers used together, and the values of their pairs (indexes into the primers). */
public class PrimerTuple {
    private final List<Primer> primers;
    private final List<PrimerPairValue> pairValues;

    public PrimerTuple(List<Primer> primers, List<PrimerPairValue> pairValues) {
        this.primers = new ArrayList<Primer>(primers);
        this.pairValues = new ArrayList<PrimerPairValue>(pairValues);
    }

    public Primer get(int index) {
        return primers.get(index);
    }

    public List<Primer> getPrimers() {
        return primers;
    }

    public Iterator<PrimerPairValue> getPrimerPairValueIterator() {
        return pairValues.iterator();
    }
}
