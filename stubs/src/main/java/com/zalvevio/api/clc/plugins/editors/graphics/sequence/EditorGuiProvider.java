// Stand-in for the workbench type EditorGuiProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence;

import com.zalvevio.progene.editors.newsequence.ProgeneSequenceBase;

/** The GUI an editor shows, around its sequence base. */
public abstract class EditorGuiProvider {
    private final ProgeneSequenceBase sequenceBase;

    protected EditorGuiProvider(ProgeneSequenceBase sequenceBase) {
        this.sequenceBase = sequenceBase;
    }

    public ProgeneSequenceBase getSequenceBase() {
        return sequenceBase;
    }
}
