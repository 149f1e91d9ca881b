// Stand-in for the workbench type SequenceNode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.sequence;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;

/** A node drawn in the rows of a sequence view. */
public abstract class SequenceNode extends SequentialChildNode {
    public SequenceNode(PositionProvider positionProvider, PositionProvider scalingProvider) {
        super(positionProvider, scalingProvider);
    }
}
