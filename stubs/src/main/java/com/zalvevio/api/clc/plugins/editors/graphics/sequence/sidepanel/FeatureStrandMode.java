// Stand-in for the workbench type FeatureStrandMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

public enum FeatureStrandMode {
    POSITIVE_AND_UNDEFINED, NEGATIVE, NEGATIVE_AND_UNDEFINED
}
