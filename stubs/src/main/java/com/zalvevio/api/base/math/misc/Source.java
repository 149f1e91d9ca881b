// Stand-in for the workbench type Source: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.math.misc;

public interface Source<T> {
    T get();
}
