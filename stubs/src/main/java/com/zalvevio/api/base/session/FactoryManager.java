// Stand-in for the workbench type FactoryManager: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.session;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.SequenceFactory;

public class FactoryManager {
    private static final FactoryManager INSTANCE = new FactoryManager();
    private final SequenceFactory sequenceFactory = new SequenceFactory();

    public static FactoryManager getInstance() {
        return INSTANCE;
    }

    public SequenceFactory getSequenceFactory() {
        return sequenceFactory;
    }
}
