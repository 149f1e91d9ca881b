package com.zalvevio.gene.editors.cloning;

class GeneCloningEditor$9 implements Runnable {
   final GeneCloningEditor editor;

   GeneCloningEditor$9(GeneCloningEditor editor) {
      this.editor = editor;
   }

   public void run() {
      this.editor.endModelUpdateBlock();
      this.editor.getScrollPane().endSuspendDrawing();
   }
}
