// Stand-in for the workbench type SelectionTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.components;

public class SelectionTools {
    public static final float SELECTION_TRANSPARENCY = 0.3f;
}
