// Stand-in for the workbench type CircularSequenceGraphics: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.circular;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.EditorGuiProvider;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceBase;

/** The GUI of a circular sequence editor. */
public class CircularSequenceGraphics extends EditorGuiProvider {
    public CircularSequenceGraphics(ProgeneSequenceBase sequenceBase) {
        super(sequenceBase);
    }
}
