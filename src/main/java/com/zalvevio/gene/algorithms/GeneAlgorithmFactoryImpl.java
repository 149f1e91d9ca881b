/*
 * Supplies assembly algorithms behind the GeneAlgorithmFactory interface: de novo, reference and
 * assemble-to-contig. Each call constructs a fresh instance, so nothing is shared between callers.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.api.gene.algorithms.AssembleToContigAlgorithmIF;
import com.zalvevio.api.gene.algorithms.AssemblyAlgorithmIF;
import com.zalvevio.api.gene.algorithms.GeneAlgorithmFactory;
import com.zalvevio.api.gene.algorithms.ReferenceAssemblyAlgorithmIF;
import com.zalvevio.gene.algorithms.assembly.AssembleToContigAlgorithm;
import com.zalvevio.gene.algorithms.assembly.DeNovoAssemblyAlgorithm;
import com.zalvevio.gene.algorithms.assembly.ReferenceAssemblyAlgorithm;

public class GeneAlgorithmFactoryImpl implements GeneAlgorithmFactory
{
    public AssemblyAlgorithmIF createAssemblyAlgorithm()
    {
        return new DeNovoAssemblyAlgorithm();
    }
    public ReferenceAssemblyAlgorithmIF createReferenceAssemblyAlgorithm(WorkbenchManager workbenchManager)
    {
        // The workbench manager is handed on together with a fixed false as the second constructor
        // argument.
        return new ReferenceAssemblyAlgorithm(workbenchManager, false);
    }

    public AssembleToContigAlgorithmIF createAssembleToContigAlgorithm(WorkbenchManager workbenchManager)
    {
        // The second constructor argument is passed as null here.
        return new AssembleToContigAlgorithm(workbenchManager, null);
    }
public static int count;

}
