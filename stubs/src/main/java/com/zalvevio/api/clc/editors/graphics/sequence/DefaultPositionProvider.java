// Stand-in for the workbench type DefaultPositionProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.editors.graphics.sequence;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SpacingMode;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;

/** Positions from start to end laid out side by side, each width wide at scale 1. */
public class DefaultPositionProvider implements PositionProvider {
    private final int start;
    private final int end;
    private final double width;

    public DefaultPositionProvider(RenderPosition start, RenderPosition end, SpacingMode spacing, double width) {
        this.start = start.position;
        this.end = end.position;
        this.width = width;
    }

    public double getCoordinate(int position, double scale) {
        return (position - start) * width * scale;
    }

    /** Without spacing, a boundary lies at the same point whichever way it is reached. */
    public double getCoordinate(int position, int direction, double scale) {
        return getCoordinate(position, scale);
    }

    public double getCenterCoordinate(int position, double scale) {
        return getCoordinate(position, scale) + getPositionWidth(scale) / 2;
    }

    public double getEndCoordinate(double scale) {
        return getCoordinate(end, scale);
    }

    public double getPositionWidth(double scale) {
        return width * scale;
    }

    public int getResiduePosition(double x, double scale) {
        int position = start + (int) Math.floor(x / getPositionWidth(scale));
        return position >= start && position < end ? position : -1;
    }
}
