// Stand-in for the workbench type FeatureTypes: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.feature;

public class FeatureTypes {
    public static final String SINGLE_STRANDED = "misc_single_stranded";
}
