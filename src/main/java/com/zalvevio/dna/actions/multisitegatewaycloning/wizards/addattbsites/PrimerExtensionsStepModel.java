/*
 * Wizard step model that exposes forward and reverse primer extension lengths as int properties,
 * backed by a PrimerExtensionsParametersInterpreter. The commit check defers to the superclass,
 * and the step ID and description come from a static string table.
 */
package com.zalvevio.dna.actions.multisitegatewaycloning.wizards.addattbsites;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.free.algorithm.wizard.AlgoWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.dna.base.algo.multisitegatewaycloning.parameterinterpreters.addattbsites.PrimerExtensionsParametersInterpreter;

public class PrimerExtensionsStepModel extends AlgoWizardStepModel {

  final private PrimerExtensionsParametersInterpreter interpreter;
  
  public PrimerExtensionsStepModel(AlgoParameters parameters,
      ClcWizardStepModel upstream) {
    super(parameters, upstream);
    // Wraps the same parameters handed to super, so the getters and setters act on the parameter
    // set this step was built with.
    interpreter = new PrimerExtensionsParametersInterpreter(parameters);
  }

  @Override
  public boolean isCommitable() {
    return super.isCommitable();
  }

  @Override
  public String getShortDescription() {
    return s[1];
  }

  @Override
  public String getUniqueStepID() {
    return s[0];
  }

  public int getForwardPrimerExtension() {
    return interpreter.getForwardPrimerExtension();
  }

  /**
   * Writes straight to the interpreter; unlike the att site setters in this package, no model
   * change is fired.
   */
  public void setForwardPrimerExtension(int forwardPrimerExtension) {
    interpreter.setForwardPrimerExtension(forwardPrimerExtension);
  }

  public int getReversePrimerExtension() {
    return interpreter.getReversePrimerExtension();
  }

  public void setReversePrimerExtension(int reversePrimerExtension) {
    interpreter.setReversePrimerExtension(reversePrimerExtension);
  }
  
  private static final String[] s;
  static {
    s = new String[]{
        // 0
        "".intern(),
        // 1
        "".intern()
    };
  }

}
