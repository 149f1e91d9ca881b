// Stand-in for the workbench type PluginInitializer: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.workbench;

public abstract class PluginInitializer {
    public abstract void init(WorkbenchManager wm);

    public abstract double getVersion();
}
