/*
 * Wizard step for the primer filter. It reads option flags held on the owning
 * PrimerFilterAlgorithm to decide whether the step can be committed and which step comes next.
 * When the static alternateFlow flag is set, only the first option counts and the next step is
 * always nextStep. Otherwise, choosing the extra option routes the wizard through the owner's
 * extraStep.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.gui.wizard.AlgorithmWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;

class PrimerFilterStepModel extends AlgorithmWizardStepModel {
    private static final String description = decode("");
    final PrimerFilterAlgorithm owner;
    final ClcWizardStepModel nextStep;

    // XOR-obfuscated description text
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys, chosen by its index modulo 5. The result
        // is interned.
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    PrimerFilterStepModel(PrimerFilterAlgorithm primerFilterAlgorithm, Algorithm algorithm, WorkbenchManager workbenchManager, ClcWizardStepModel previous, ClcWizardStepModel nextStep) {
        super(algorithm, workbenchManager, previous);
        this.owner = primerFilterAlgorithm;
        this.nextStep = nextStep;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean isCommitable() {
        // The next step is reset on every commit check, so later changes to the owner's flags
        // change the route.
        setNext(PrimerFilterAlgorithm.alternateFlow ? nextStep : (!owner.extraStepSelected ? this.nextStep : owner.extraStep));
        if(PrimerFilterAlgorithm.alternateFlow)
            return owner.firstOptionSelected;
        // Outside the alternate flow, any one selected option makes the step committable.
        return owner.firstOptionSelected || owner.secondOptionSelected || owner.thirdOptionSelected || owner.extraStepSelected;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // The owner's extra step is cleaned up with this one, even when it was never chosen.
        owner.extraStep.cleanup();
    }
}
