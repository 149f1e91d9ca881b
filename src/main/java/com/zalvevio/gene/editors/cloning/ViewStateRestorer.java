/*
 * A task that puts back a saved canvas user state and scroll state, then ends the editor's
 * model-update block and resumes drawing, so both states are restored while drawing is still
 * suspended.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.gene.editors.cloning.sequenceselector.SequenceSelectorComponent;

class ViewStateRestorer implements Runnable {
   final SequenceSelectorComponent.ViewState viewState;
   final GeneCloningEditor editor;

   ViewStateRestorer(GeneCloningEditor editor, SequenceSelectorComponent.ViewState viewState) {
      this.editor = editor;
      this.viewState = viewState;
   }

   public void run() {
      this.editor.getCanvas().setUserState(this.viewState.userState);
      this.editor.getScrollPane().setState(this.viewState.scrollState);
      this.editor.endModelUpdateBlock();
      this.editor.getScrollPane().endSuspendDrawing();
   }
}
