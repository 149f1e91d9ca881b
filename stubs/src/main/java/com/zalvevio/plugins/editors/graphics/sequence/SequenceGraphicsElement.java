// Stand-in for the workbench type SequenceGraphicsElement: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;

/** An element drawn under a sequence, from minY to maxY. */
public abstract class SequenceGraphicsElement extends SequentialChildNode {
    public SequenceGraphicsElement(PositionProvider letterPositionProvider, PositionProvider currentPositionProvider, double minY, double maxY) {
        super(currentPositionProvider, letterPositionProvider, minY, maxY);
    }
}
