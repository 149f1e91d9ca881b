// Stand-in for the workbench type FeatureNameMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

public enum FeatureNameMode {
    NONE
}
