/*
 * Checks that GenePluginInitializer.init installs a DefaultGeneFactoryManager as the
 * GeneFactoryManager singleton, reports version 1.0 and fills four static info provider groups
 * with the expected prototypes in the expected order. It also checks that assembly algorithms come
 * out as the right types, both from the singleton manager and from a new AlgorithmFactoryManager.
 * Both tests share the static groups and the singleton, so each one calls init itself rather than
 * relying on the other.
 */
package com.zalvevio.gene.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProviderGroupDefinition;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.StaticInfoProviderGroupDefinitions;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.api.gene.algorithms.GeneAlgorithmFactory;
import com.zalvevio.api.gene.workbench.GeneFactoryManager;
import com.zalvevio.gene.algorithms.assembly.AssembleToContigAlgorithm;
import com.zalvevio.gene.algorithms.assembly.DeNovoAssemblyAlgorithm;
import com.zalvevio.gene.algorithms.assembly.ReferenceAssemblyAlgorithm;
import com.zalvevio.gene.editors.primer.PrimerGroup;
import com.zalvevio.gene.editors.sequence.GradientInfoProvider;
import com.zalvevio.gene.editors.sequence.NucleotideInfoProvider;
import com.zalvevio.gene.editors.sequence.SequenceInfoProvider;
import com.zalvevio.gene.editors.vectoreditor.CloningInfoProvider;
import com.zalvevio.gene.editors.vectoreditor.RestrictionSiteInfoProvider2;

import java.util.List;

import org.junit.jupiter.api.Test;

class GenePluginInitializerTest {

    /**
     * Fails unless the group holds exactly one prototype and that prototype is an instance of
     * type.
     */
    private static void only(InfoProviderGroupDefinition group, Class<?> type) {
        assertEquals(1, group.getPrototypes().size());
        assertInstanceOf(type, group.getPrototypes().get(0));
    }

    @Test
    void initSetsTheFactoryManagerAndRegistersTheProviders() {
        // The groups are static and outlive a single test, so they are emptied first; the counts
        // checked below then reflect only this init call.
        InfoProviderGroupDefinition[] groups = {StaticInfoProviderGroupDefinitions.RESTRICTION_SITE_INFO,
                StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO, StaticInfoProviderGroupDefinitions.CLONING_INFO,
                StaticInfoProviderGroupDefinitions.PRIMER_INFO};
        for (InfoProviderGroupDefinition group : groups) {
            group.getPrototypes().clear();
        }
        GenePluginInitializer initializer = new GenePluginInitializer();
        initializer.init(new WorkbenchManager());

        assertInstanceOf(DefaultGeneFactoryManager.class, GeneFactoryManager.getInstance());
        assertEquals(1.0, initializer.getVersion());
        only(StaticInfoProviderGroupDefinitions.RESTRICTION_SITE_INFO, RestrictionSiteInfoProvider2.class);
        only(StaticInfoProviderGroupDefinitions.CLONING_INFO, CloningInfoProvider.class);
        only(StaticInfoProviderGroupDefinitions.PRIMER_INFO, PrimerGroup.class);
        List<InfoProvider> nucleotide = StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO.getPrototypes();
        // Only entries 0, 4 and 5 are type-checked; entries 1 to 3 count toward the six but their
        // types are not asserted.
        assertEquals(6, nucleotide.size());
        assertInstanceOf(NucleotideInfoProvider.class, nucleotide.get(0));
        assertInstanceOf(GradientInfoProvider.class, nucleotide.get(4));
        assertInstanceOf(SequenceInfoProvider.class, nucleotide.get(5));
    }

    @Test
    void factoriesCreateTheThreeAssemblyAlgorithms() {
        WorkbenchManager wm = new WorkbenchManager();
        // Init runs first so that getInstance below returns the manager it installs.
        new GenePluginInitializer().init(wm);
        // Both the singleton and a freshly built AlgorithmFactoryManager must yield the same three
        // algorithm types.
        GeneFactoryManager[] managers = {GeneFactoryManager.getInstance(), new AlgorithmFactoryManager()};
        for (GeneFactoryManager manager : managers) {
            GeneAlgorithmFactory factory = manager.getAlgorithmFactory();
            assertInstanceOf(DeNovoAssemblyAlgorithm.class, factory.createAssemblyAlgorithm());
            assertInstanceOf(ReferenceAssemblyAlgorithm.class, factory.createReferenceAssemblyAlgorithm(wm));
            assertInstanceOf(AssembleToContigAlgorithm.class, factory.createAssembleToContigAlgorithm(wm));
        }
    }
}
