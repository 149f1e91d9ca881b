// Stand-in for the workbench type InfoProviderConstants: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.info;

public class InfoProviderConstants {
    /** The colour gradients a graph can be drawn with. */
    public static final String[] GRADIENTS = {"rainbow", "grey"};
}
