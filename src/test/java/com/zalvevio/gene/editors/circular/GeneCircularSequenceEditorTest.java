/*
 * Checks that GeneCircularSequenceEditor creates a CircularGraphicsAdapter whose sequence base is
 * a GeneSequenceBase tied back to that exact editor.
 */
package com.zalvevio.gene.editors.circular;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalvevio.gene.editors.sequence.GeneSequenceBase;

import org.junit.jupiter.api.Test;

class GeneCircularSequenceEditorTest {

    @Test
    void guiProviderIsAroundAGeneSequenceBaseOfTheEditor() {
        GeneCircularSequenceEditor editor = new GeneCircularSequenceEditor();
        // The returned adapter is cast by assertInstanceOf, so getSequenceBase can be called on it
        // directly.
        CircularGraphicsAdapter provider = assertInstanceOf(CircularGraphicsAdapter.class, editor.createEditorGuiProvider());
        assertSame(editor, assertInstanceOf(GeneSequenceBase.class, provider.getSequenceBase()).getEditor());
    }
}
