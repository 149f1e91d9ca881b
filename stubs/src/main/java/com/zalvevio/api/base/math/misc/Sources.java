// Stand-in for the workbench type Sources: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.math.misc;

public class Sources {
    public static <T> Source<T> constant(final T value) {
        return () -> value;
    }
}
