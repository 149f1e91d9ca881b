// Stand-in for the workbench type BasicSequence: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.Alphabet;

public interface BasicSequence extends ClcObject {
    int getLength();

    Alphabet getAlphabet();

    long getId();
}
