// Stand-in for the workbench type ClcMouseEvent: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.framework;

import java.awt.Component;
import java.awt.event.MouseEvent;

/** A mouse event that also carries its exact position in the node's coordinates. */
public class ClcMouseEvent extends MouseEvent {
    private static final long serialVersionUID = 1L;
    private final double doubleX;
    private final double doubleY;

    public ClcMouseEvent(Component source, int id, double x, double y, boolean popupTrigger) {
        super(source, id, System.currentTimeMillis(), 0, (int) x, (int) y, 1, popupTrigger);
        this.doubleX = x;
        this.doubleY = y;
    }

    public double getDoubleX() {
        return doubleX;
    }

    public double getDoubleY() {
        return doubleY;
    }
}
