// Stand-in for the workbench type TopOffsetProvider: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.plugins.editors.graphics.alignment;

public interface TopOffsetProvider {
    double getTopOffset();
}
