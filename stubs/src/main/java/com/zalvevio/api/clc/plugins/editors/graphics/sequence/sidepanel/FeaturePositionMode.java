// Stand-in for the workbench type FeaturePositionMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

public enum FeaturePositionMode {
    ON_SEQUENCE
}
