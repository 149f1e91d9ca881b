// Stand-in for the workbench type ProgeneSequenceBase: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.newsequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceTypeEditor;

/** The part of an editor's GUI that shows its sequence. */
public class ProgeneSequenceBase {
    private final SequenceTypeEditor editor;

    public ProgeneSequenceBase(SequenceTypeEditor editor) {
        this.editor = editor;
    }

    public SequenceTypeEditor getEditor() {
        return editor;
    }
}
