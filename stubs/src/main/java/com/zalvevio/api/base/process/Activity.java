// Stand-in for the workbench type Activity: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.process;

public interface Activity {
    boolean shouldStop();
}
