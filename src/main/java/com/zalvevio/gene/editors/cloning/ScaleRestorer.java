/*
 * A task that resets the editor's scales, then applies the saved scale over them and revalidates,
 * so the saved value is the one that remains.
 */
package com.zalvevio.gene.editors.cloning;

class ScaleRestorer implements Runnable {
   final double scale;
   final GeneCloningEditor editor;

   ScaleRestorer(GeneCloningEditor editor, double scale) {
      this.editor = editor;
      this.scale = scale;
   }

   public void run() {
      this.editor.setScales();
      this.editor.setScale(this.scale);
      this.editor.revalidate();
   }
}
