// Stand-in for the workbench type SequenceListGuiProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.sequencelist;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceBase;

public class SequenceListGuiProvider extends EditorGuiProvider {
    public SequenceListGuiProvider(ProgeneSequenceBase sequenceBase) {
        super(sequenceBase);
    }
}
