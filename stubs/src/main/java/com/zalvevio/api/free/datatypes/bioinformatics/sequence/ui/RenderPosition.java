// Stand-in for the workbench type RenderPosition: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui;

public class RenderPosition {
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = -1;

    public final int position;
    public final int direction;

    public RenderPosition(int position, int direction) {
        this.position = position;
        this.direction = direction;
    }
}
