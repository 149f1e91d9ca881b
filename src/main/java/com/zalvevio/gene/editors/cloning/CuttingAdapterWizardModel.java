/*
 * A wizard model whose first and only given step is the cutting-adapter step, with an empty
 * description; the editor and the step are fixed at construction.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.free.datatypes.framework.history.ClcStack;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.gene.editors.cloning.cuttingadapter.CuttingAdapterWizardStep;

class CuttingAdapterWizardModel extends ClcWizardModel {
   final CuttingAdapterWizardStep cuttingAdapterWizardStep;
   final GeneCloningEditor editor;

   CuttingAdapterWizardModel(GeneCloningEditor editor, WorkbenchManager workbenchManager, String value, CuttingAdapterWizardStep cuttingAdapterWizardStep) {
      super(workbenchManager, value);
      this.editor = editor;
      this.cuttingAdapterWizardStep = cuttingAdapterWizardStep;
   }

   /**
    * With no step and GeneCloningEditor.flagCount at 0 the wizard counts as finishable; in every
    * other case the answer is the step's isCommitable, so when flagCount is non-zero a step has to
    * be set.
    */
   public boolean isFinishable(ClcStack clcStack) {
      return GeneCloningEditor.flagCount == 0 && this.cuttingAdapterWizardStep == null || this.cuttingAdapterWizardStep.isCommitable();
   }

   protected ClcWizardStepModel getFirstStep() {
      return this.cuttingAdapterWizardStep;
   }

   public String getDescription() {
      return "";
   }
}
