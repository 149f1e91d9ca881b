/*
 * Adapts CircularSequenceGraphics so it can be built from a GeneSequenceBase, passing it straight
 * to the superclass and adding no behaviour of its own.
 */
package com.zalvevio.gene.editors.circular;

import com.zalvevio.gene.editors.sequence.GeneSequenceBase;
import com.zalvevio.plugins.editors.graphics.circular.CircularSequenceGraphics;

public class CircularGraphicsAdapter extends CircularSequenceGraphics {
    public CircularGraphicsAdapter(GeneSequenceBase seqBase) {
        super(seqBase);
    }
}
