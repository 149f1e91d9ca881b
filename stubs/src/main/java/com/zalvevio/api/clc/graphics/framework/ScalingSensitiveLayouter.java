// Stand-in for the workbench type ScalingSensitiveLayouter: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.graphics.framework;

public interface ScalingSensitiveLayouter {
    void doLayoutWithPresentScaling(boolean force);
}
