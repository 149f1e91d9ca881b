/*
 * Implements AssembleToContigAlgorithmIF by keeping the workbench manager and the contig sequence
 * given to its constructor in final fields, which stay fixed for the object's lifetime.
 */
package com.zalvevio.gene.algorithms.assembly;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.api.gene.algorithms.AssembleToContigAlgorithmIF;

public class AssembleToContigAlgorithm implements AssembleToContigAlgorithmIF {
    private final WorkbenchManager workbenchManager;
    private final Sequence contig;

    public AssembleToContigAlgorithm(WorkbenchManager workbenchManager, Sequence contig) {
        this.workbenchManager = workbenchManager;
        this.contig = contig;
    }
}
