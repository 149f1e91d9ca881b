// Stand-in for the workbench type ProgeneSequenceEditor: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.progene.editors.newsequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.AbstractLinearSequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceEditorKeyDispatcher;

/** The workbench's sequence editor. Its own key handling is not rebuilt: its dispatcher takes no key. */
public class ProgeneSequenceEditor extends AbstractLinearSequenceTypeEditor {
    protected EditorGuiProvider createEditorGuiProvider() {
        return new DefaultEditorGuiProvider(new ProgeneSequenceBase(this));
    }

    protected SequenceEditorKeyDispatcher createKeyDispatcher() {
        return (manager, sequence, e) -> false;
    }
}
