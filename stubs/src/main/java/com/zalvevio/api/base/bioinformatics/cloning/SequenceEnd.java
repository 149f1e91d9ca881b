// Stand-in for the workbench type SequenceEnd: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.bioinformatics.cloning;

/** The two ends of a fragment or of a linear sequence. */
public enum SequenceEnd {
    FIVE_PRIME,
    THREE_PRIME
}
