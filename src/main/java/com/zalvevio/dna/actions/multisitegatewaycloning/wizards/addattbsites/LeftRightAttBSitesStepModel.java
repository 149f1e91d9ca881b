/*
 * Wizard step model for choosing a left and a right att site, kept in an
 * AttBSitesParametersInterpreter over the step's parameters. Setters write through the interpreter
 * and then fire a model change, while the getters and the parameter key set read back from that
 * same interpreter, so the model keeps no site state of its own.
 */
package com.zalvevio.dna.actions.multisitegatewaycloning.wizards.addattbsites;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.free.algorithm.wizard.AlgoWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.dna.base.algo.multisitegatewaycloning.AttSite;
import com.zalvevio.dna.base.algo.multisitegatewaycloning.parameterinterpreters.addattbsites.AttBSitesParametersInterpreter;

import java.util.Set;

public class LeftRightAttBSitesStepModel extends AlgoWizardStepModel {

  /**
   * Built in a field initializer, which runs after the superclass constructor returns, so
   * getParameters() is only called once super has run.
   */
  private AttBSitesParametersInterpreter interpreter = 
      new AttBSitesParametersInterpreter(getParameters());
  
  public LeftRightAttBSitesStepModel(AlgoParameters parameters,
      ClcWizardStepModel upstream) {
    super(parameters, upstream);
  }

  @Override
  public boolean isCommitable() {
    // A left site ID is always needed; the right ID is also required unless
    // PrimerAdditionsWizardStepView.controlFlag is set.
    String leftId = getLeftAttSiteId();
    if (PrimerAdditionsWizardStepView.controlFlag) return leftId != null;
    if (leftId == null) return false;
    return getRightAttSiteId() != null;
  }
  
  public void setLeftAttSite(AttSite site) {
    interpreter.setLeftAttSite(site);
    fireModelChanged();
  }
  
  public void setRightAttSite(AttSite site) {
    interpreter.setRightAttSite(site);
    fireModelChanged();
  }
  
  public String getLeftAttSiteId() {
    return interpreter.getLeftAttSiteId();
  }
  
  public String getRightAttSiteId() {
    return interpreter.getRightAttSiteId();
  }

  @Override
  public String getShortDescription() {
    return s[1];
  }

  @Override
  public String getUniqueStepID() {
    return s[0];
  }

  @Override
  public Set<String> getParameterKeys() {
    return interpreter.getKeys();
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
