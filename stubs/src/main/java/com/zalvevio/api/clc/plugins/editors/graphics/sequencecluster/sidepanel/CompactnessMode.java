// Stand-in for the workbench type CompactnessMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequencecluster.sidepanel;

public enum CompactnessMode {
    NOT_COMPACT
}
