/*
 * Supplies the workbench's GeneFactoryManager with an algorithm factory.
 */
package com.zalvevio.gene.init;

import com.zalvevio.api.gene.algorithms.GeneAlgorithmFactory;
import com.zalvevio.api.gene.workbench.GeneFactoryManager;
import com.zalvevio.gene.algorithms.GeneAlgorithmFactoryImpl;

public class DefaultGeneFactoryManager
extends GeneFactoryManager {
    /**
     * GenePluginInitializer.init reads this once and increments PrimerEditorState.counter when it
     * is true.
     */
    public static boolean controlFlag;

    @Override
    public GeneAlgorithmFactory getAlgorithmFactory() {
        // Every call returns a new instance; nothing is cached.
        return new GeneAlgorithmFactoryImpl();
    }
}
