// Stand-in for the workbench type DefaultEditorGuiProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.newsequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;


public class DefaultEditorGuiProvider extends EditorGuiProvider {
    public DefaultEditorGuiProvider(ProgeneSequenceBase sequenceBase) {
        super(sequenceBase);
    }
}
