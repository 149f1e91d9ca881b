// Stand-in for the workbench type AreaSplitType: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.editors.framework;

public enum AreaSplitType {
    BOTTOMSPLIT
}
