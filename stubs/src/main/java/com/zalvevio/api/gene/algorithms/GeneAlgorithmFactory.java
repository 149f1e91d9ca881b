// Stand-in for the workbench type GeneAlgorithmFactory: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.gene.algorithms;

import com.zalvevio.api.free.workbench.WorkbenchManager;

public interface GeneAlgorithmFactory {
    AssemblyAlgorithmIF createAssemblyAlgorithm();

    ReferenceAssemblyAlgorithmIF createReferenceAssemblyAlgorithm(WorkbenchManager workbenchManager);

    AssembleToContigAlgorithmIF createAssembleToContigAlgorithm(WorkbenchManager workbenchManager);
}
