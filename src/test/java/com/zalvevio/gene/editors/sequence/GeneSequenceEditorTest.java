/*
 * Tests the key handling that the gene sequence editor layers over another dispatcher. A typed
 * residue with a one-residue selection replaces that residue inside one undo and event block and
 * adds one history entry. A residue that is already in place, or a missing change permission,
 * leaves the sequence alone but still counts as handled. Any other key or selection goes on to the
 * wrapped dispatcher, here a lambda that logs each event it receives. The editor's GUI provider is
 * checked last.
 */
package com.zalvevio.gene.editors.sequence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.clc.plugins.editors.graphics.sequence.SequenceEditorKeyDispatcher;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.permission.Permissions;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.progene.editors.newsequence.DefaultEditorGuiProvider;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class GeneSequenceEditorTest {

    /**
     * Supplies the user name that the history audit is compared against.
     */
    private final WorkbenchManager wm = new WorkbenchManager();
    /**
     * Every event the gene keys leave alone lands here, in arrival order, so index i matches the
     * i-th event passed on.
     */
    private final List<KeyEvent> passedOn = new ArrayList<KeyEvent>();
    /**
     * The wrapped lambda returns false, so an event that falls through makes dispatchKeyEvent
     * return false.
     */
    private final SequenceEditorKeyDispatcher dispatcher = GeneSequenceEditor.wrapWithGeneKeys((m, s, e) -> {
        passedOn.add(e);
        return false;
    });

    /** A sequence that records the residues and history size where an undo and event block starts and ends. */
    private static final class RecordingSequence extends Sequence {
        /**
         * Entries read "start|end residues historySize", so the test can see that the edit and its
         * history entry happen between start and end, e.g. "start ACATG 0" then "end ACGTG 1".
         */
        final List<String> calls = new ArrayList<String>();

        RecordingSequence(String residues) {
            super("s");
            for (char c : residues.toCharArray()) {
                // Residues go in one symbol at a time, each mapped through the sequence's own
                // alphabet.
                appendSymbols(new byte[] {getAlphabet().getResidueIndex(c)});
            }
        }

        String residues() {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < getLength(); i++) {
                text.append(getAlphabet().getSymbol(getSymbolIndexAt(i)).getCharName());
            }
            return text.toString();
        }

        @Override
        public void startUndoAndEventBlock(String name) {
            calls.add("start " + residues() + " " + getHistory().size());
        }

        @Override
        public void endUndoAndEventBlock() {
            calls.add("end " + residues() + " " + getHistory().size());
        }
    }

    private static RecordingSequence selected(String residues, Region selection) {
        RecordingSequence sequence = new RecordingSequence(residues);
        sequence.getSelection().setRegion(selection);
        return sequence;
    }

    /**
     * Only the parameter values are kept, in order, e.g. position, old residue, new residue.
     */
    private static List<String> values(HistoryEntry entry) {
        return entry.getParameters().stream().map(Map.Entry::getValue).collect(Collectors.toList());
    }

    private static KeyEvent typed(char c) {
        // AWT accepts a KEY_TYPED event only with VK_UNDEFINED as key code, so the character alone
        // identifies the key.
        return new KeyEvent(new JPanel(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
    }

    @Test
    void typingAResidueReplacesTheSelectedOneWithHistory() {
        GeneSequenceEditor editor = new GeneSequenceEditor();
        SequenceEditorKeyDispatcher keys = editor.createKeyDispatcher();
        assertInstanceOf(GeneKeyDispatcher.class, keys);
        RecordingSequence sequence = selected("ACATG", new Region(2, 3));

        // A lowercase 'g' is accepted and stored as G; Region(2, 3) covers zero-based index 2, so
        // ACATG becomes ACGTG.
        assertTrue(keys.dispatchKeyEvent(wm, sequence, typed('g')));
        assertEquals("ACGTG", sequence.residues());
        assertEquals(Arrays.asList("start ACATG 0", "end ACGTG 1"), sequence.calls);
        HistoryEntry entry = sequence.getHistory().get(0);
        // The position is recorded as 3, one more than the zero-based index 2, followed by the old
        // and new residue.
        assertEquals(Arrays.asList("3", "A", "G"), values(entry));
        assertEquals(wm.getUserName(), entry.getAudit().get("user"));
        assertEquals(new Region(2, 3), entry.getAudit().get("region"));
    }

    @Test
    void minusStrandTypesTheComplementWhileTheSameResidueOrNoPermissionChangesNothing() {
        // On the minus strand a typed G stores its complement C, so ACATG becomes ACCTG.
        RecordingSequence sequence = selected("ACATG", new Region(2, 3, Region.STRAND_MINUS));
        assertTrue(dispatcher.dispatchKeyEvent(wm, sequence, typed('g')));
        assertEquals("ACCTG", sequence.residues());
        assertEquals(Arrays.asList("3", "A", "C"), values(sequence.getHistory().get(0)));

        // A sequence whose residues may not be changed.
        RecordingSequence denied = selected("ACATG", new Region(2, 3));
        denied.denyPermission(Permissions.SEQUENCE_CHANGE_RESIDUES);
        // The first sequence already holds C at index 2, so typing g again would write the same
        // residue.
        RecordingSequence[] unchanged = {sequence, denied};
        for (RecordingSequence target : unchanged) {
            String before = target.residues();
            target.calls.clear();
            // Both key presses are still reported as handled, yet neither opens a block nor
            // changes a residue.
            assertTrue(dispatcher.dispatchKeyEvent(wm, target, typed('g')));
            assertEquals(before, target.residues());
            assertTrue(target.calls.isEmpty());
        }
        assertEquals(1, sequence.getHistory().size());
        assertTrue(denied.getHistory().isEmpty());
        // Handled presses, even those that change nothing, never reach the wrapped dispatcher.
        assertTrue(passedOn.isEmpty());
    }

    @Test
    void otherKeysAndSelectionsGoToTheWrappedDispatcher() {
        // Three fall-through cases: a non-residue key, no selection at all, and a selection two
        // residues wide.
        RecordingSequence[] sequences = {selected("ACATG", new Region(2, 3)), new RecordingSequence("ACATG"),
                selected("ACATG", new Region(1, 3))};
        char[] keys = {'1', 'g', 'g'};
        for (int i = 0; i < keys.length; i++) {
            KeyEvent key = typed(keys[i]);
            assertFalse(dispatcher.dispatchKeyEvent(wm, sequences[i], key));
            // The very event object that was typed is the one passed on.
            assertSame(key, passedOn.get(i));
            assertEquals("ACATG", sequences[i].residues());
            assertTrue(sequences[i].calls.isEmpty());
        }
    }

    @Test
    void guiProviderIsAroundAGeneSequenceBaseOfTheEditor() {
        GeneSequenceEditor editor = new GeneSequenceEditor();
        DefaultEditorGuiProvider provider = assertInstanceOf(DefaultEditorGuiProvider.class, editor.createEditorGuiProvider());
        // The provider's sequence base must be a GeneSequenceBase bound to this same editor
        // instance.
        assertSame(editor, assertInstanceOf(GeneSequenceBase.class, provider.getSequenceBase()).getEditor());
    }
}
