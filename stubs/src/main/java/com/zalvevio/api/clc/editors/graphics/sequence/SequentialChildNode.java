// Stand-in for the workbench type SequentialChildNode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.editors.graphics.sequence;

import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;

/** A node drawn along the sequence positions of its position providers. */
public class SequentialChildNode extends ChildDrawingNode {
    public final PositionProvider currentPositionProvider;
    protected final PositionProvider letterPositionProvider;

    public SequentialChildNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider) {
        this.currentPositionProvider = currentPositionProvider;
        this.letterPositionProvider = letterPositionProvider;
    }

    public SequentialChildNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider, double minY, double maxY) {
        this(currentPositionProvider, letterPositionProvider);
        setMinY(minY);
        setMaxY(maxY);
    }
}
