// Stand-in for the workbench type FeatureShowModelIF: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel;

public interface FeatureShowModelIF {
    /** Whether features of the type are shown. */
    boolean shouldShow(String type);
}
