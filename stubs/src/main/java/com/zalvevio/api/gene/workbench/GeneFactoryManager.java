// Stand-in for the workbench type GeneFactoryManager: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.gene.workbench;

import com.zalvevio.api.gene.algorithms.GeneAlgorithmFactory;

/** The workbench's access point to a plug-in's factories. */
public abstract class GeneFactoryManager {
    private static GeneFactoryManager instance;

    public static GeneFactoryManager getInstance() {
        return instance;
    }

    public static void setInstance(GeneFactoryManager manager) {
        instance = manager;
    }

    public abstract GeneAlgorithmFactory getAlgorithmFactory();
}
