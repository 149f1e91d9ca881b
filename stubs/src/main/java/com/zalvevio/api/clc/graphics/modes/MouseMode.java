// Stand-in for the workbench type MouseMode: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.modes;

public enum MouseMode {
    SELECT_MODE, PAN_MODE, DRAG_UP_DOWN_MODE, PLATFORM_DEFAULT_MODE
}
