/*
 * Swing text field whose document mixes free DNA text with immutable blocks, each carrying the
 * SequenceInsert it came from. Blocks come in through setBlocks, or through a chosen helper that
 * is placed at the caret. getBlocks reads the document back as a list and rejects non-DNA text. A
 * caret listener stops the caret from resting inside a block by snapping it to the block's start
 * or end, and a block selection listener copies block selections onto the field.
 */
package com.zalvevio.dna.actions.multisitegatewaycloning.wizards.addattbsites;

import com.zalvevio.api.clc.gui.ImmutableBlocksDocument;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet.AlphabetTools;
import com.zalvevio.api.free.gui.HelpfulTextField;
import com.zalvevio.dna.base.algo.multisitegatewaycloning.SequenceInsert;

import java.awt.EventQueue;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;

public final class SequenceBlockTextField extends
    HelpfulTextField<SequenceInsert> {

  private static final long serialVersionUID = 1L;
  
  private static final Font font = Font.decode("" +
          "".intern());

  private final List<SequenceInsert> helpers;
  
  private final ImmutableBlocksDocument<SequenceInsert> blockDocument;
  
  /**
   * Passes editable false with empty initial text; the three-argument constructor passes true.
   */
  public SequenceBlockTextField(List<SequenceInsert> helpers, int length) {
    this(helpers, "", length, false);
  }

  public SequenceBlockTextField(final List<SequenceInsert> helpers,
      final String initialText, final int length) {
    this(helpers, initialText, length, true);
  }

  private SequenceBlockTextField(final List<SequenceInsert> helpers,
      final String initialText, final int length, boolean editable) {
    this(helpers, new ImmutableBlocksDocument<SequenceInsert>(), initialText, length,
        editable);
  }

  private SequenceBlockTextField(List<SequenceInsert> helpers,
      ImmutableBlocksDocument<SequenceInsert> composite, final String initialText,
      final int length, boolean editable) {
    this(helpers, new JTextField(composite, initialText, length), composite,
        editable);
  }

  private SequenceBlockTextField(List<SequenceInsert> helpers,
      final JTextField textField,
      final ImmutableBlocksDocument<SequenceInsert> blockDocument, boolean editable) {
    super(textField, editable);
    this.blockDocument = blockDocument;
    this.helpers = helpers;
    textField.setFont(font);
    // moves the caret to the edge of a block when it lands inside one
    textField.addCaretListener(new CaretListener() {
      // Dot from the previous event, used to tell which way the caret moved; it is updated on
      // every event, ignored ones included.
      private int lastDot = textField.getCaret().getDot();
      // Set while the deferred runnable moves the caret, so the caret events fired by that move
      // are ignored.
      private boolean updating = false;
          
      @Override
      public void caretUpdate(CaretEvent e) {
        boolean flag = PrimerAdditionsWizardStepView.controlFlag;
        final int newDot = e.getDot();
        int newMark = e.getMark();
        final int oldDot = lastDot;
        lastDot = newDot;
        boolean inBlock = updating;
        if (!flag) {
          if (inBlock) return;
          inBlock = blockDocument.insideBlock(newDot);
        }
        final boolean dotInBlock = inBlock;
        final boolean markInBlock = blockDocument.insideBlock(newMark);
        // With controlFlag clear, nothing happens when neither the dot nor the mark lies inside a
        // block.
        if (!dotInBlock && (flag || !markInBlock)) return;
        // Deferred to the event queue so the caret is not moved while its listeners are still
        // being told of this change.
        EventQueue.invokeLater(new Runnable() {
          @Override
          public void run() {
            boolean controlFlag = PrimerAdditionsWizardStepView.controlFlag;
            updating = true;
            Caret caret = textField.getCaret();
            int from = dotInBlock ? 1 : 0;
            if (!controlFlag) {
              // Only the mark is in a block: the selection collapses onto the new dot, which drops
              // the mark.
              if (!dotInBlock) {
                caret.setDot(newDot);
                if (!controlFlag) {
                  updating = false;
                  return;
                }
              }
              from = oldDot;
            }
            int to;
            if (!controlFlag) {
              // Direction picks the edge: moving right from 4 to 6 into a block spanning 5 to 10
              // lands on endOfBlock, while moving left from 11 to 8 lands on its start, 5.
              if (from < newDot) {
                to = blockDocument.endOfBlock(blockDocument
                    .blockOf(newDot));
                if (controlFlag) {
                  from = blockDocument.startOfBlock(
                      blockDocument.blockOf(newDot));
                  to = from;
                }
              }
              else {
                from = blockDocument.startOfBlock(blockDocument
                    .blockOf(newDot));
                to = from;
              }
            }
            else {
              to = from;
            }
            // A mark inside the block collapses the caret onto the edge; otherwise moveDot extends
            // the selection from the outside mark to the edge.
            if (markInBlock) {
              caret.setDot(to);
              if (controlFlag) caret.moveDot(to);
            }
            else {
              caret.moveDot(to);
            }
            updating = false;
          }
        });
      }
    });
    blockDocument.addBlockSelectionListener(
        new ImmutableBlocksDocument.BlockSelectionListener() {
          @Override
          public void blockSelected(int from, int to) {
            textField.select(from, to);
          }
        });
  }

  public static Font getFieldFont() {
    return font;
  }
  
  public ImmutableBlocksDocument<SequenceInsert> getBlockDocument() {
    return blockDocument;
  }

  public String getDocumentText() {
    try {
      // Offsets 0 to getLength() are always in range, so a BadLocationException here means a
      // broken invariant.
      return blockDocument.getText(0, blockDocument.getLength());
    } catch (BadLocationException ex) {
      throw new AssertionError(ex);
    }
  }

  /**
   * @return True if the document text verifies against the DNA alphabet.
   */
  public boolean hasDnaText() {
    return isDnaText(getDocumentText());
  }

  private static boolean isDnaText(String text) {
    try {
      return (AlphabetTools.verifyToAlphabet(text, AlphabetTools.getDnaAlphabet(), false)
          == null);
    }
    catch (IllegalStateException ex) {
      throw ex;
    }  
  }

  public void clear() {
    blockDocument.clear();
  }

  public void setBlocks(List<SequenceInsert> blocks) {
    boolean flag = PrimerAdditionsWizardStepView.controlFlag;
    // Clears first, then appends each item at the current end in list order: unnamed inserts
    // become plain text, and named ones become blocks holding the insert. With controlFlag set, it
    // returns before the first item and leaves the document empty.
    blockDocument.clear();
    try {
      for (SequenceInsert block : blocks) {
        if (flag) return;
        if (!flag) {
          if (block.name == null) {
            blockDocument.insertString(blockDocument.getLength(), block.sequence, null);
            continue;
          }
        }
        blockDocument.addBlock(blockDocument.getLength(), block.sequence, block);
        if (flag) return;
      }
    } catch (BadLocationException ex) {
      throw new AssertionError(ex);
    }
  }
  
  public List<SequenceInsert> getBlocks() {
    String text = getDocumentText();
    try {
      // Non-DNA text anywhere, inside or outside blocks, fails the call with IllegalStateException
      // before any list is built.
      if (!isDnaText(text)) throw new IllegalStateException(s);
    }
    catch (IllegalStateException ex) {
      throw ex;
    }
    final ArrayList<SequenceInsert> list = new ArrayList<SequenceInsert>();
    blockDocument.iterate(
        new ImmutableBlocksDocument.IteratorCallBack<SequenceInsert>() {
          @Override
          public void next(SequenceInsert b, int from, int to, String text) {
            boolean flag = PrimerAdditionsWizardStepView.controlFlag;
            if (!flag) {
              if (b != null) {
                list.add(b);
                return;
              }
              list.add(new SequenceInsert(text));
            }
            if (!flag) return;
            list.add(b);
          }
        });
    return list;
  }

  @Override
  protected void helpSelected(SequenceInsert template, final JTextField field) {
    if (PrimerAdditionsWizardStepView.controlFlag) return;
    // Empty templates are ignored; otherwise the selection is deleted, and the block added at the
    // caret stores template.copy() rather than the template itself.
    if (template.sequence.length() == 0) return;
    field.replaceSelection("");
    try {
      blockDocument.addBlock(field.getCaretPosition(), template.sequence,
          template.copy());
    } catch (BadLocationException ex) {
      throw new RuntimeException(ex);
    }
  }

  @Override
  protected List<SequenceInsert> getHelpers() {
    return helpers;
  }

  /**
   * Message of the IllegalStateException thrown by getBlocks.
   */
  private static final String s;
  static {
    s = "".intern();
  }

}
