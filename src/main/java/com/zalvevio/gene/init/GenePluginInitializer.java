/*
 * Runs at plugin startup. It installs DefaultGeneFactoryManager as the GeneFactoryManager instance
 * and registers info-provider prototypes with the static provider groups, each one built with the
 * WorkbenchManager passed to init. The two string constants are produced by decode in the static
 * initializer, so they are set when the class loads, before getClassKey can be called.
 */
package com.zalvevio.gene.init;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProviderConstants;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.StaticInfoProviderGroupDefinitions;
import com.zalvevio.api.free.workbench.PluginInitializer;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.api.gene.workbench.GeneFactoryManager;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.gene.editors.primer.PrimerGroup;
import com.zalvevio.gene.editors.sequence.GradientInfoProvider;
import com.zalvevio.gene.editors.sequence.NucleotideInfoProvider;
import com.zalvevio.gene.editors.sequence.SequenceInfoProvider;
import com.zalvevio.gene.editors.vectoreditor.CloningInfoProvider;
import com.zalvevio.gene.editors.vectoreditor.RestrictionSiteInfoProvider2;

public final class GenePluginInitializer extends PluginInitializer {
    private static final String classKey;
    public static final String PLUGIN_GROUP;

    public void init(WorkbenchManager wm) {
        // controlFlag is captured before any registration happens, and the counter step at the end
        // of init depends only on this captured value.
        boolean bl = DefaultGeneFactoryManager.controlFlag;
        GeneFactoryManager.setInstance(new DefaultGeneFactoryManager());
        StaticInfoProviderGroupDefinitions.RESTRICTION_SITE_INFO.addInfoProviderPrototype(new RestrictionSiteInfoProvider2(wm));
        StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO.addInfoProviderPrototype(0, new NucleotideInfoProvider(wm));
        StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO.addInfoProviderPrototype(4, new GradientInfoProvider(wm, InfoProviderConstants.GRADIENTS));
        StaticInfoProviderGroupDefinitions.NUCLEOTIDE_INFO.addInfoProviderPrototype(5, new SequenceInfoProvider(wm));
        StaticInfoProviderGroupDefinitions.CLONING_INFO.addInfoProviderPrototype(new CloningInfoProvider(wm));
        StaticInfoProviderGroupDefinitions.PRIMER_INFO.addInfoProviderPrototype(new PrimerGroup(wm));
        if (bl) {
            PrimerEditorState.counter += 1;
        }
    }

    public double getVersion() {
        return 1.0d;
    }

    public String getClassKey() {
        return classKey;
    }

    // The string constants are stored XOR-masked and unmasked when the class is loaded.
    private static String decode(String masked) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5. For
        // example, index 7 gives 7 % 5 = 2 and uses 49. XOR with the same key undoes itself, so
        // applying decode twice returns the input.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }

    static {
        // These static finals are assigned only here, so decode has to run before any code reads
        // classKey or PLUGIN_GROUP.
        classKey = decode("");
        PLUGIN_GROUP = decode("");
    }
}
