// Stand-in for the workbench type PositionProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.editors.graphics.sequence;

/** Maps residue positions to x coordinates at a scale, and back. */
public interface PositionProvider {
    /** The left edge of the position. */
    double getCoordinate(int position, double scale);

    /** The boundary before the position, reached going forward or backward. */
    double getCoordinate(int position, int direction, double scale);

    double getCenterCoordinate(int position, double scale);

    double getEndCoordinate(double scale);

    double getPositionWidth(double scale);

    /** The position at x, or -1 outside the positions shown. */
    int getResiduePosition(double x, double scale);
}
