// Stand-in for the workbench type DefaultClcAction: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.actions.framework;

public abstract class DefaultClcAction extends ClcAction {
    private static final long serialVersionUID = 1L;

    public abstract double getVersion();

    public abstract String getClassKey();
}
