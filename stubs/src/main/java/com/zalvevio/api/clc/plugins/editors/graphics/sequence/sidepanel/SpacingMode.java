// Stand-in for the workbench type SpacingMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

public enum SpacingMode {
    NO_SPACING
}
