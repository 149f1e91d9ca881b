/*
 * Primer design wizard step whose next step and commit rule follow the owning PrimerDesignWizard's
 * fields. isCommitable also resets the next step each time it is asked, so the route forward
 * tracks the owner's current state; cleanup clears the owner's alternate step along with this one.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.gui.wizard.AlgorithmWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;

class PrimerDesignWizardStepModel extends AlgorithmWizardStepModel {
    PrimerDesignWizardStepModel(PrimerDesignWizard owner, 
				Algorithm algorithm,
				WorkbenchManager workbenchManager,
				ClcWizardStepModel prev,
				ClcWizardStepModel nextStep)
    {
	super(algorithm, workbenchManager, prev);
	this.owner = owner;
	this.nextStep = nextStep;
    }
    
    public String getDescription()
    {
	return description;
    }

    @Override
    public boolean isCommitable()
    {
	// Mode 0 goes to alternateStep when useAlternate is set, else nextStep, and commits once
	// hasPrimers, hasDesign, hasResult or useAlternate holds; other modes go to nextStep and need
	// hasPrimers.
	if(PrimerDesignWizard.mode == 0) {
	    setNext(owner.useAlternate ? owner.alternateStep : nextStep);
	} else {
	    setNext(nextStep);
	    return owner.hasPrimers;
	} 
	return owner.hasPrimers || owner.hasDesign || owner.hasResult || owner.useAlternate;
    }
    
    @Override
    public void cleanup()
    {
	super.cleanup();
	owner.alternateStep.cleanup();
    }

    private static final String description;
    final PrimerDesignWizard owner;
    final ClcWizardStepModel nextStep;
    
    static 
    {
	char ac[] = "".toCharArray();
	for(int j = 0; j < ac.length; j++)
	{
	    int key;
	    switch(j % 5)
	    {
	    case 0: key = 57; break;
	    case 1: key = 111; break;
	    case 2: key = 27; break;
	    case 3: key = 9; break;
	    default: key = 92; break;
	    }
	    ac[j] ^= key;
	}
	description = (new String(ac)).intern();
    }
}
