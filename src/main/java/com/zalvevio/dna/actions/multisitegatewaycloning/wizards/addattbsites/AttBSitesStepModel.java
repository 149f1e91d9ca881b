/*
 * Wizard step model that adds no logic of its own: the commit check defers to AlgoWizardStepModel,
 * and the step ID and short description are read from a static string table.
 */
package com.zalvevio.dna.actions.multisitegatewaycloning.wizards.addattbsites;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.free.algorithm.wizard.AlgoWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;

public class AttBSitesStepModel extends AlgoWizardStepModel {

  public AttBSitesStepModel(AlgoParameters parameters,
      ClcWizardStepModel upstream) {
    super(parameters, upstream);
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
  
  /**
   * Index 0 holds the step ID and index 1 the short description, matching the two getters above.
   */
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
