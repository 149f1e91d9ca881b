/*
 * Handles mouse input on a primer graph row for one primer length, with every event's x coordinate
 * mapped to a residue position by the node's position provider and scale. Moving the mouse updates
 * the node's hover start, end and flag, repaints the scroll pane, and shows either a fixed tooltip
 * for a both-strand position or the data provider's label and value. Releasing in select or pan
 * mode selects the primer's residues on its strand. A popup trigger opens a menu with a primer
 * creation action.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.StrandProvider;
import com.zalvevio.gene.editors.primer.ValueDataProvider;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

class PrimerGraphMouseHandler extends MouseInputAdapter {

	final PrimerGraphNode node;
	final PrimerEditor editor;
	final int length;
	final StrandProvider strandProvider;
	final PrimerDataProvider dataProvider;
	/**
	 * Tooltip texts: index 0 is for a position inside the selection on both strands, 1 is the unit
	 * added for value providers, and 2 is the separator between label and value.
	 */
	private static final String[] strings;

	static {
		final String[] values = new String[3];
		values[0] = "".intern();
		values[1] = "".intern();
		values[2] = "".intern();
		strings = values;
	}

	PrimerGraphMouseHandler(final PrimerGraphNode node,
			final PrimerEditor editor, final int length,
			final StrandProvider strandProvider,
			final PrimerDataProvider dataProvider) {
		this.node = node;
		this.editor = editor;
		this.length = length;
		this.strandProvider = strandProvider;
		this.dataProvider = dataProvider;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Press handles only the popup trigger, and release covers the platforms that raise it
		// there instead.
		if (!e.isPopupTrigger()) {
			return;
		}
		double x = ((ClcMouseEvent) e).getDoubleX();
		int position = this.node.currentPositionProvider.getResiduePosition(x,
				node.scaleX);
		showContextMenu(editor, length, e, position);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		double x = ((ClcMouseEvent) e).getDoubleX();
		int position = this.node.currentPositionProvider.getResiduePosition(x,
				node.scaleX);
		Sequence sequence = editor.getSequence();
		// When the node counts zero drawable primers, the release ends before any menu or
		// selection change.
		int strandState = this.node.countDrawablePrimers(strandProvider, dataProvider,
				sequence, position, length);
		if (strandState == 0) {
			return;
		}
		if (e.isPopupTrigger()) {
			showContextMenu(editor, length, e, position);
		}
		// Only select and pan modes turn a release into a selection.
		if (!(editor.getMouseMode() == MouseMode.SELECT_MODE || editor
				.getMouseMode() == MouseMode.PAN_MODE)) {
			return;
		}
		boolean isForward = strandProvider.isForward(sequence, position,
				length);
		if (isForward) {
			// A forward primer covers position to position+length-1 and is selected only when it
			// lies between 0 and the sequence length.
			if (position < 0) {
				return;
			}
			if (position + length > sequence.getLength()) {
				return;
			}
			sequence.getSelection().setRegion(
					new Region(position, position + length));
		} else {
			// A reverse primer ends at the position, so position 29 with length 20 selects 10 to
			// 30 on the minus strand. That minus strand makes later strand tests on this selection
			// accept only reverse primers.
			if (position - length + 1 < 0) {
				return;
			}
			if (position + 1 > sequence.getLength()) {
				return;
			}
			sequence.getSelection().setRegion(
					new Region(position - length + 1, position + 1,
							Region.STRAND_MINUS));
		}
	}

	private void showContextMenu(PrimerEditor editor, int length, MouseEvent e,
			int position) {
		if (e.isPopupTrigger()) {
			ActionGroup popup = new ActionGroup(editor.getManager(), "", "",
					ActionGroup.VOIDTYPE, null);
			ClcAction action = new CreateGraphPrimerAction(this, editor, position, length);
			action.init(editor.getManager());
			popup.addAction(action);
			popup.getPopup()
					.show((Component) e.getSource(), e.getX(), e.getY());
			e.consume();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		double x = ((ClcMouseEvent) e).getDoubleX();
		int position = this.node.currentPositionProvider.getResiduePosition(x,
				node.scaleX);

		Sequence sequence = editor.getSequence();

		int strandValue = strandProvider.getStrand(sequence, position,
				length);
		// getStrand returns 2 only when a selection of undefined strand holds both the forward and
		// the reverse primer. Such a position gets the fixed tooltip and leaves the hover state
		// untouched.
		if (strandValue > 1) {
			editor.setToolTip(this, e.getX(), e.getY() + 24,
					strings[0]);
			return;
		}

		int strandState = this.node.countDrawablePrimers(strandProvider, dataProvider,
				sequence, position, length);
		if (strandState == 0) {
			node.hovering = false;
			editor.removeToolTip(this);
			return;
		}

		// hoverEnd is the position shifted by the view's offset, or -1 when that passes the
		// sequence end. The scroll pane is then repainted.
		node.hoverStart = position;
		node.hovering = true;
		node.hoverEnd = position + editor.getViewState().getOffset();
		if (node.hoverEnd > editor.getSequence().getLength()) {
			node.hoverEnd = -1;
		}
		editor.getScrollPane().repaint();

		// A value tooltip needs an enabled provider, state 1 and a non-NaN value; any failed check
		// leaves the earlier tooltip as it was.
		if (!dataProvider.isEnabled()) {
			return;
		}

		int state = dataProvider
				.getState(editor.getSequence(), position, length);
		if (state != 1)
			return;
		// The value is narrowed to float and then formatted by the node with two decimals, so
		// 58.456 shows as 58.46.
		float value = (float) dataProvider.getValueAt(editor.getSequence(),
				position, length);
		if (Float.isNaN(value))
			return;
		// The unit is appended only for value providers.
		String unit = dataProvider instanceof ValueDataProvider ? strings[1]
				: "";
		editor.setToolTip(this, e.getX(), e.getY() + 24,
				dataProvider.getLabel() + strings[2]
						+ node.numberFormat.format(value) + unit);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		editor.setMouseMode(this,
				MouseMode.PLATFORM_DEFAULT_MODE);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Leaving the node resets the hover flag and end, repaints, and removes the tooltip.
		node.hovering = false;
		editor.setMouseMode(this, null);
		node.hoverEnd = -1;
		editor.getScrollPane().repaint();
		editor.removeToolTip(this);
	}
}
