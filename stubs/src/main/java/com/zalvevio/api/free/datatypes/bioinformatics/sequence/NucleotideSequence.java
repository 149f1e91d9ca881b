// Stand-in for the workbench type NucleotideSequence: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

public class NucleotideSequence extends Sequence {
    public NucleotideSequence(String name) {
        super(name);
    }
}
