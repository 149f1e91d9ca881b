/*
 * An AssemblyAlgorithmIF implementation that adds no state or methods of its own.
 */
package com.zalvevio.gene.algorithms.assembly;

import com.zalvevio.api.gene.algorithms.AssemblyAlgorithmIF;

public class DeNovoAssemblyAlgorithm implements AssemblyAlgorithmIF {
}
