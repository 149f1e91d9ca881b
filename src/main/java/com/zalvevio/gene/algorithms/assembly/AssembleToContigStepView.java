/*
 * Wizard step view that hands its step model to the shared assembly step view base class.
 */
package com.zalvevio.gene.algorithms.assembly;

import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;

public class AssembleToContigStepView extends AbstractAssemblyStepView{

    public AssembleToContigStepView(ClcWizardStepModel pModel, AssembleToContigAlgorithm pAlgo) {
        super(pModel);
    }
}
