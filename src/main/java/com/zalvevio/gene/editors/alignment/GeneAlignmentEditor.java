/*
 * Supplies the alignment editor's GUI provider: each call wraps this editor in a new
 * GeneSequenceBase and passes it to a new AlignmentEditorGuiProvider. When the static
 * profilingEnabled switch is set, every call also increments the shared
 * PrimerEditorState.toggleCount counter, which CloningFragment reads.
 */
package com.zalvevio.gene.editors.alignment;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.progene.editors.alignment.ProgeneAlignmentEditor;
import com.zalvevio.progene.editors.alignment.AlignmentEditorGuiProvider;

/**
 * An editor for showing alignments.
 *
 */
public class GeneAlignmentEditor extends ProgeneAlignmentEditor {
    /**
     * Static and mutable, so one setting covers every instance of this editor; it is read once per
     * call.
     */
    public static boolean profilingEnabled = false;

    protected EditorGuiProvider createEditorGuiProvider() {
        boolean profiling = profilingEnabled;
        GeneSequenceBase seqBase = new GeneSequenceBase(this);
        AlignmentEditorGuiProvider result = new AlignmentEditorGuiProvider(seqBase);
        if (profiling) {
            // The counter is bumped as a read then a write, after the provider is built, so a
            // failing constructor leaves it unchanged.
            int count = PrimerEditorState.toggleCount;
            PrimerEditorState.toggleCount = count + 1;
        }

        return result;
    }

    public static final String PLUGIN_GROUP = "".intern();
}
