// Example start: plays the workbench's part in loading the plug-in, and no more.
package com.zalvevio.api.free.workbench;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProviderGroupDefinition;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.StaticInfoProviderGroupDefinitions;
import com.zalvevio.api.gene.algorithms.GeneAlgorithmFactory;
import com.zalvevio.api.gene.workbench.GeneFactoryManager;
import com.zalvevio.gene.init.GenePluginInitializer;

/** Loads the plug-in into a stand-in workbench and prints what it registered. */
public class WorkbenchMain {
    public static void main(String[] args) {
        WorkbenchManager wm = new WorkbenchManager();
        GenePluginInitializer plugin = new GenePluginInitializer();
        plugin.init(wm);
        System.out.println("plug-in version: " + plugin.getVersion());
        System.out.println("factory manager: " + GeneFactoryManager.getInstance().getClass().getName());
        GeneAlgorithmFactory factory = GeneFactoryManager.getInstance().getAlgorithmFactory();
        System.out.println("assembly: " + factory.createAssemblyAlgorithm().getClass().getName());
        System.out.println("reference assembly: " + factory.createReferenceAssemblyAlgorithm(wm).getClass().getName());
        System.out.println("assemble to contig: " + factory.createAssembleToContigAlgorithm(wm).getClass().getName());
        print("restriction site info", StaticInfoProviderGroupDefinitions.RESTRICTION_SITE_INFO);
        print("nucleotide info", StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO);
        print("cloning info", StaticInfoProviderGroupDefinitions.CLONING_INFO);
        print("primer info", StaticInfoProviderGroupDefinitions.PRIMER_INFO);
    }

    private static void print(String name, InfoProviderGroupDefinition group) {
        System.out.println(name + ":");
        for (int i = 0; i < group.getPrototypes().size(); i++) {
            InfoProvider prototype = group.getPrototypes().get(i);
            if (prototype != null) {
                System.out.println("  " + i + ": " + prototype.getClass().getName());
            }
        }
    }
}
