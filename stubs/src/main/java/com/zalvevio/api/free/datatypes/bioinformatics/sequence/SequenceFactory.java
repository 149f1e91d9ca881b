// Stand-in for the workbench type SequenceFactory: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

public class SequenceFactory {
    public Sequence createSequence(String name, String description, String type) {
        return new NucleotideSequence(name);
    }
}
