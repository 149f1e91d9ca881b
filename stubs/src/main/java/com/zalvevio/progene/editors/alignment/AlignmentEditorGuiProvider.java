// Stand-in for the workbench type AlignmentEditorGuiProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.alignment;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceBase;

public class AlignmentEditorGuiProvider extends EditorGuiProvider {
    public AlignmentEditorGuiProvider(ProgeneSequenceBase sequenceBase) {
        super(sequenceBase);
    }
}
