/*
 * Checks that the sequence list editor's GUI provider wraps a GeneSequenceBase tied to that very
 * editor.
 */
package com.zalvevio.gene.editors.sequencelist;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.progene.editors.sequencelist.SequenceListGuiProvider;

import org.junit.jupiter.api.Test;

class GeneSequenceListEditorTest {

    @Test
    void guiProviderIsAroundAGeneSequenceBaseOfTheEditor() {
        GeneSequenceListEditor editor = new GeneSequenceListEditor();
        SequenceListGuiProvider provider = assertInstanceOf(SequenceListGuiProvider.class, editor.createEditorGuiProvider());
        // The same editor instance must come back from the base, not merely an editor of the same
        // type.
        assertSame(editor, assertInstanceOf(GeneSequenceBase.class, provider.getSequenceBase()).getEditor());
    }
}
