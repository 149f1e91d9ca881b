/*
 * Builds the circular sequence editor's GUI provider in the same way as the alignment editor: a
 * new GeneSequenceBase around this editor is wrapped in a CircularGraphicsAdapter. When
 * profilingEnabled is true, each call also increments the shared static
 * PrimerEditorState.toggleCount.
 */
package com.zalvevio.gene.editors.circular;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.progene.editors.circular.ProgeneCircularSequenceEditor;

/**
 * An editor for showing sequences.
 */
public class GeneCircularSequenceEditor extends ProgeneCircularSequenceEditor  {
    /**
     * Separate from the alignment editor's flag of the same name, though both increment the same
     * counter.
     */
    public static boolean profilingEnabled = false;

    protected EditorGuiProvider createEditorGuiProvider() {
        boolean profiling = profilingEnabled;
        GeneSequenceBase seqBase = new GeneSequenceBase(this);
        CircularGraphicsAdapter result = new CircularGraphicsAdapter(seqBase);
        if (profiling) {
            int count = PrimerEditorState.toggleCount;
            PrimerEditorState.toggleCount = count + 1;
        }

        return result;
    }

    public static final String PLUGIN_GROUP = "".intern();
}
