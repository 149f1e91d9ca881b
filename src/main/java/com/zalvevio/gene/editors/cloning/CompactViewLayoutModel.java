/*
 * A sequence layout model for the cloning editor's compact view. While GeneCloningEditor.flagCount
 * is 0 and the editor has a compactView, names are hidden and neither names nor numbers are
 * locked; otherwise each answer comes from the superclass.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SequenceLayoutModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;

class CompactViewLayoutModel extends SequenceLayoutModel {
   final GeneCloningEditor editor;

   CompactViewLayoutModel(GeneCloningEditor editor, WorkbenchManager manager, boolean firstOption, boolean secondOption) {
      super(manager, firstOption, secondOption);
      this.editor = editor;
   }

   /**
    * Reports wrap mode 0 whatever the editor's state.
    */
   public int getWrapMode() {
      return 0;
   }

   @Override
   public boolean isNamesHidden() {
      return GeneCloningEditor.flagCount == 0 && this.editor.compactView != null || super.isNamesHidden();
   }

   @Override
   public boolean isNamesLocked() {
      return !(GeneCloningEditor.flagCount == 0 && this.editor.compactView != null) && super.isNamesLocked();
   }

   @Override
   public boolean isNumbersLocked() {
      return !(GeneCloningEditor.flagCount == 0 && this.editor.compactView != null) && super.isNumbersLocked();
   }
}
