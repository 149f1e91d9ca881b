// Stand-in for the workbench type StaticInfoProviderGroupDefinitions: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.clc.plugins.editors.graphics.sequence.info;

public class StaticInfoProviderGroupDefinitions {
    public static final InfoProviderGroupDefinition RESTRICTION_SITE_INFO = new InfoProviderGroupDefinition();
    public static final InfoProviderGroupDefinition NUCLEOTIDE_INFO = new InfoProviderGroupDefinition();
    public static final InfoProviderGroupDefinition CLONING_INFO = new InfoProviderGroupDefinition();
    public static final InfoProviderGroupDefinition PRIMER_INFO = new InfoProviderGroupDefinition();
}
