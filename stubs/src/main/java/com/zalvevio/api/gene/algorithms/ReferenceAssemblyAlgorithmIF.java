// Stand-in for the workbench type ReferenceAssemblyAlgorithmIF: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.gene.algorithms;

/** An assembly algorithm of the workbench; the plug-in calls none of its members. */
public interface ReferenceAssemblyAlgorithmIF {
}
