// Stand-in for the workbench type DrawingLayer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.framework;

public enum DrawingLayer {
    DEFAULT
}
