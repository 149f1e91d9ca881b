/*
 * A task that ends the editor's model-update block and then resumes the scroll pane's suspended
 * drawing, in that order.
 */
package com.zalvevio.gene.editors.cloning;

class DrawingResumer implements Runnable {
   final GeneCloningEditor editor;

   DrawingResumer(GeneCloningEditor editor) {
      this.editor = editor;
   }

   public void run() {
      this.editor.endModelUpdateBlock();
      this.editor.getScrollPane().endSuspendDrawing();
   }
}
