/*
 * Implements ReferenceAssemblyAlgorithmIF, keeping the workbench manager and the boolean flag
 * passed to its constructor in final fields that never change afterwards.
 */
package com.zalvevio.gene.algorithms.assembly;

import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.api.gene.algorithms.ReferenceAssemblyAlgorithmIF;

public class ReferenceAssemblyAlgorithm implements ReferenceAssemblyAlgorithmIF {
    private final WorkbenchManager workbenchManager;
    private final boolean flag;

    public ReferenceAssemblyAlgorithm(WorkbenchManager workbenchManager, boolean flag) {
        this.workbenchManager = workbenchManager;
        this.flag = flag;
    }
}
