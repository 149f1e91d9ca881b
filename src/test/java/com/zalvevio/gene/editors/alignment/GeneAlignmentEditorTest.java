/*
 * Checks that GeneAlignmentEditor builds an AlignmentEditorGuiProvider whose sequence base is a
 * GeneSequenceBase pointing back to that same editor instance.
 */
package com.zalvevio.gene.editors.alignment;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.progene.editors.alignment.AlignmentEditorGuiProvider;

import org.junit.jupiter.api.Test;

class GeneAlignmentEditorTest {

    @Test
    void guiProviderIsAroundAGeneSequenceBaseOfTheEditor() {
        GeneAlignmentEditor editor = new GeneAlignmentEditor();
        AlignmentEditorGuiProvider provider = assertInstanceOf(AlignmentEditorGuiProvider.class, editor.createEditorGuiProvider());
        // assertInstanceOf returns its cast argument, which lets the chained call compare editor
        // identity with assertSame.
        assertSame(editor, assertInstanceOf(GeneSequenceBase.class, provider.getSequenceBase()).getEditor());
    }
}
