// Stand-in for the workbench type ChildDrawingNode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.framework;

import com.zalvevio.api.base.misc.Cleanupable;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.MouseInputListener;

/** A node of the drawing tree: children, offset, vertical extent, scale and mouse listeners. */
public class ChildDrawingNode implements Cleanupable {
    private final List<ChildDrawingNode> children = new ArrayList<ChildDrawingNode>();
    private final List<MouseInputListener> mouseListeners = new ArrayList<MouseInputListener>();
    private double offsetX;
    private double offsetY;
    private double minY;
    private double maxY;
    public double scaleX = 1;
    protected double scaleY = 1;

    public ChildDrawingNode() {
    }

    public ChildDrawingNode(boolean clipChildren) {
    }

    public void addChild(ChildDrawingNode child) {
        children.add(child);
    }

    public void removeChild(ChildDrawingNode child) {
        children.remove(child);
    }

    public void removeAllChildren() {
        children.clear();
    }

    public List<ChildDrawingNode> getChildren() {
        return children;
    }

    public void cleanup() {
    }

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

    public void setScale(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public double getScaleX() {
        return scaleX;
    }

    /** Whether the point, in this node's coordinates, lies within its vertical extent. */
    public boolean isInside(double x, double y) {
        return x >= 0 && y >= minY && y <= maxY;
    }

    public void addMouseInputListener(MouseInputListener listener) {
        mouseListeners.add(listener);
    }

    public void removeMouseInputListener(MouseInputListener listener) {
        mouseListeners.remove(listener);
    }

    public List<MouseInputListener> getMouseInputListeners() {
        return mouseListeners;
    }

    /** Draws the positions from start to end, the view scrolled by offset. */
    public DrawingResult draw(Graphics2D g, int start, int end, double offset) {
        return internalDraw(g, true, DrawingLayer.DEFAULT, start, end, offset);
    }

    protected DrawingResult internalDraw(Graphics2D g, boolean visual, DrawingLayer layer, int start, int end, double offset) {
        return DrawingResult.NORMAL;
    }
}
