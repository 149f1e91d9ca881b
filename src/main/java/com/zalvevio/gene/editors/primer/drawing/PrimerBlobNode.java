/*
 * Draws a track of dots, one per residue position where a primer of the fixed length primerLength
 * can be placed. The dot is green or red depending on strand, and the track carries a text label.
 * A mouse listener turns pointer x coordinates into residue positions through
 * currentPositionProvider and scaleX. It uses them to show a tooltip with the 1-based primer
 * range, to select that range on release, and to offer a popup action that builds the primer and
 * opens it in a new sequence editor split below. The listener writes hovered and hoverPosition,
 * and internalDraw reads them to paint a highlight ring around the dot under the pointer.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.graphics.framework.ClcMouseEvent;
import com.zalvevio.api.clc.graphics.framework.DrawingLayer;
import com.zalvevio.api.clc.graphics.framework.DrawingResult;
import com.zalvevio.api.clc.graphics.modes.MouseMode;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.DefaultClcAction;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.gene.editors.primer.PrimerBlobFeature;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.StrandProvider;
import com.zalvevio.progene.editors.newsequence.ProgeneSequenceEditor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

public class PrimerBlobNode
        extends BaseGraphNode
{

    /**
     * Source of the sequence, tooltip and mouse-mode handling, and the primer factory used by the
     * popup action.
     */
    private PrimerEditor editor;
    /**
     * Decides which positions carry a forward primer and whether the track is visible at all; a
     * null value makes internalDraw fall back to drawSequence.
     */
    private PrimerBlobFeature dataProvider;
    /**
     * Primer length in residues, used for every bounds check, region and label below.
     */
    private int primerLength;

    public PrimerBlobNode(PositionProvider currentPositionProvider, PositionProvider absolutePositionProvider,
            StrandProvider strandProvider, PrimerEditor primerEditor, PrimerBlobFeature data, int length)
    {
        super(currentPositionProvider, absolutePositionProvider, strandProvider, 0, 5);
        editor = primerEditor;
        dataProvider = data;
        primerLength = length;

        // One listener handles popup, hover, tooltip and selection; each handler first maps the
        // event's double x coordinate to a residue position at the current scale.
        MouseInputListener mouseListener = new MouseInputAdapter() {

            // Only popup-trigger presses get past this check, so on platforms that signal the
            // popup on press the menu opens here, while on others mouseReleased opens it.
            public void mousePressed(java.awt.event.MouseEvent evt) {
                if (!evt.isPopupTrigger()) {
                    return;
                }
                double mouseX = ((ClcMouseEvent) evt).getDoubleX();
                int mousePressPosition = PrimerBlobNode.this.currentPositionProvider.getResiduePosition(mouseX, scaleX);
                showPopupMenu(editor, primerLength, evt, mousePressPosition);
            }

            // Tooltip example: forward at position 10 with length 20 gives 11 to 30; reverse at
            // position 29 with length 20 gives 29+2-20=11 to 30, so the shown range is 1-based and
            // inclusive.
            public void mouseMoved(java.awt.event.MouseEvent e) {
                double mouseX = ((ClcMouseEvent) e).getDoubleX();
                int mousePosition = PrimerBlobNode.this.currentPositionProvider.getResiduePosition(mouseX, scaleX);
                Sequence seq = editor.getSequence();
                // A strand value above 1 shows a fixed message and leaves the hover state
                // unchanged.
                if (strandProvider.getStrand(seq, mousePosition, primerLength) > 1) {
                    editor.setToolTip(this, e.getX(), e.getY() + 24, tooltipTexts[2]);
                    return;
                }
                // With no drawable primer here the hover ring is cleared so the next paint drops
                // it.
                if (countDrawablePrimers(strandProvider,dataProvider, seq, mousePosition, primerLength)==0) {
                    hovered = false;
                    editor.removeToolTip(this);
                    return;
                }
                hoverPosition = mousePosition;
                hovered = true;
                // On strand 0 the hover position is still recorded, but no range tooltip is set or
                // refreshed.
                if (strandProvider.getStrand(seq, mousePosition, primerLength)==0)
                    return;
                int primerStart = -1;
                int primerEnd;
                if (strandProvider.isForward(seq, mousePosition, primerLength)) {
                    // These checks keep the whole primer inside the sequence; a forward primer
                    // needs position+length <= sequence length.
                    if (mousePosition<0)
                        return;
                    if (mousePosition+primerLength>seq.getLength())
                        return;
                    primerStart = mousePosition + 1;
                    primerEnd = mousePosition + primerLength;
                }
                else {
                    // A reverse primer ends at position+1 and needs position+1-length >= 0.
                    if (mousePosition+1-primerLength<0)
                        return;
                    if (mousePosition+1>seq.getLength())
                        return;
                    primerStart = mousePosition + 2 - primerLength;
                    primerEnd = mousePosition + 1;
                }
                StringBuffer buffer = new StringBuffer();
                // The text reads prefix, start, infix, end; the tooltip sits 24 pixels below the
                // pointer.
                buffer.append(tooltipTexts[1]+primerStart+ tooltipTexts[0]+primerEnd+ "" );
                editor.setToolTip(this, e.getX(), e.getY()+24, buffer.toString());
            }

          public void mouseEntered(java.awt.event.MouseEvent evt) {
        	  
            editor.setMouseMode(this, com.zalvevio.api.clc.graphics.modes.MouseMode.PLATFORM_DEFAULT_MODE);
          }

          // Leaving the node clears the hover ring and tooltip and hands the mouse mode back by
          // passing null.
          public void mouseExited(java.awt.event.MouseEvent evt) {
            hovered = false;
            editor.removeToolTip(this);
            editor.setMouseMode(this, null);
          }

          // showPopupMenu returns at once unless this release is a popup trigger, so a plain click
          // goes straight on to selection.
          public void mouseReleased(java.awt.event.MouseEvent evt) {
            

            double mouseXRel = ((ClcMouseEvent) evt).getDoubleX();
            int mousePosition = PrimerBlobNode.this.currentPositionProvider.getResiduePosition(mouseXRel, scaleX);
            Sequence seq = editor.getSequence();
            if (countDrawablePrimers(strandProvider, dataProvider, seq, mousePosition,primerLength)==0)
                return;
            showPopupMenu(editor, primerLength, evt, mousePosition);
            
            // The selection only changes in select or pan mode.
            if ((editor.getMouseMode() != MouseMode.SELECT_MODE)&&(editor.getMouseMode() != MouseMode.PAN_MODE))
                return;
            
            if (strandProvider.isForward(seq, mousePosition,primerLength)) {
                if (mousePosition<0)
                    return;
                if (mousePosition+primerLength>seq.getLength())
                    return;
                // Region end is exclusive here: position 10 with length 20 selects Region(10,30),
                // the same residues the tooltip shows as 11 to 30.
                seq.getSelection().setRegion(new Region(mousePosition,mousePosition+primerLength));
            }
            else {
                if (mousePosition+1-primerLength<0)
                    return;
                if (mousePosition+1>seq.getLength())
                    return;
                // Reverse example: position 29 with length 20 gives Region(10,30), so both strands
                // select the residues their tooltip names.
                seq.getSelection().setRegion(new Region(mousePosition+1-primerLength,mousePosition+1));
            }
          }

          // Builds a group with one action whose execute creates the primer at pos on the strand
          // that strandProvider.isForward reports. The primer is turned into a NucleotideSequence
          // and opened later on the event thread.
          private void showPopupMenu(final PrimerEditor editor, final int length, MouseEvent evt, final int pos) {
            if (!evt.isPopupTrigger()) {
              return;
            }
            ActionGroup actionGroup = new ActionGroup(editor.getManager(),
                "", "", ActionGroup.VOIDTYPE, null);

            ClcAction action = new DefaultClcAction() {
              private static final long serialVersionUID = 9015158378924180164L;

              @Override
              protected void execute(ActionEvent arg0) {

                Primer primer;

                if (strandProvider.isForward(editor.getSequence(), pos, length)) {
                  primer = editor.getPrimerFactory().createForwardPrimer(editor.getSequence(), pos, length);
                }
                else {
                  primer = editor.getPrimerFactory().createReversePrimer(editor.getSequence(),pos, length);
                }

                final NucleotideSequence seq = toSequence(primer);
                SwingUtilities.invokeLater(new Runnable() {
                  public void run() {

                    // The sequence is opened in the new editor first, and only then is the current
                    // area split so that this editor appears below.
                    ProgeneSequenceEditor newEditor = new ProgeneSequenceEditor();

                    manager.getWorkspaceManager().getCurrentWorkspace(
                        ).edit(new ClcObject[] {seq}, newEditor);
                    getManager().getWorkspaceManager().getCurrentWorkspace(
                        ).splitCurrentArea(newEditor, AreaSplitType.BOTTOMSPLIT);
                  }
                });
              }

              public String getName() {
                return actionName;
              }

              public double getVersion() {
                return 1.0;
              }

              public String getClassKey() {
                return "";
              }
            };

            // The action is initialised with the editor's manager before it joins the group.
            action.init(editor.getManager());

            actionGroup.addAction(action);
            // The popup is placed at the event's coordinates in its source component, and the
            // event is then consumed.
            actionGroup.getPopup().show((Component)evt.getSource(),
                evt.getX(), evt.getY());
            evt.consume();
          }
        };
        addMouseInputListener(mouseListener);
    }

    /**
     * Written by the mouse listener and read by internalDraw; -1 means no position is hovered.
     */
    boolean hovered = false;

    int hoverPosition = -1;

    /**
     * Below a scale of 0.2 or without a visible feature only the base sequence is drawn. Otherwise
     * positions in [start, end) with a primer get a dot: green for a forward primer, red for
     * strand 1, and none for any other case.
     */
    protected DrawingResult internalDraw(Graphics2D g2, boolean drawWithGL,
            DrawingLayer layer, int relativeStartPosition, int relativeEndPosition,
            double localOffset) {
        // scale too small (< 0.2) or nothing visible: fall back to the base drawing
        if ((scaleX < 0.2) || (dataProvider == null)||!(dataProvider.isVisible()))
        {
            drawSequence(g2, relativeStartPosition, relativeEndPosition, localOffset);
            return DrawingResult.NORMAL;
        }
        Sequence sequence = editor.getSequence();
        // draw primer
        AffineTransform initialTransform = g2.getTransform();
        // The dot is centred on the origin with radius 2.5, so after the translate by 2.5 in y it
        // spans 0 to 5 vertically.
        Ellipse2D.Double dot = new Ellipse2D.Double(-2.5, -2.5, 5.0, 5.0);
        for (int pos = relativeStartPosition; pos < relativeEndPosition; pos++) {
            int primerCount = countDrawablePrimers(strandProvider, dataProvider, sequence, pos, primerLength);
            if ((primerCount == 0)) {
              continue;
            }

            if (dataProvider.isForwardPrimer(sequence, pos, primerLength)){
              g2.setColor(Color.GREEN);
            }
            else if (strandProvider.getStrand(sequence, pos, primerLength) == 1){
              g2.setColor(Color.RED);
            }
            else {
              continue;
            }
            // The transform is reset before each translate, because translate adds to the current
            // transform.
            g2.setTransform(initialTransform);
            g2.translate(currentPositionProvider.getCenterCoordinate(pos, scaleX)-localOffset, 2.5);

            // The hover ring is three translucent blue strokes of width 4, 3 and 2; colour and
            // stroke are then restored so the fill keeps the strand colour.
            if (hovered && hoverPosition==pos) {
              Color c = g2.getColor();
              Stroke s = g2.getStroke();
              g2.setColor(new Color(0, 0, 1, 0.2f));
              g2.setStroke(new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2.draw(dot);
              g2.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2.draw(dot);
              g2.setStroke(new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2.draw(dot);
              g2.setColor(c);
              g2.setStroke(s);
            }
            g2.fill(dot);
            g2.setColor(Color.BLACK);
            g2.draw(dot);
        }

        // draw text
        float y = 5f;
        // The label's baseline is y=5, 75 pixels left of the first visible position, drawn with
        // the transform reset: feature label, labelInfix, then primerLength.
        float x = (float) (currentPositionProvider.getCoordinate(relativeStartPosition, scaleX) - localOffset);
        g2.setTransform(initialTransform);
        g2.drawString(dataProvider.getLabel()+labelInfix+primerLength, x-75, y);

        // always return normal.
        return DrawingResult.NORMAL;
    }

    /**
     * Built once at class load by XORing each character of a source string with one of five
     * constants, chosen by the character's index modulo 5, and then interned.
     */
    private static final String labelInfix;
    static {
	    	String charSource = "";
	    	int b = 0;
	    	int c = 5;
	    	char[] d = charSource.toCharArray();
	    	for (int e = (d.length<=1?0:b), f = d.length; e < f; e++) {
	        switch (b%c) {
	        case 0:
	        	d[e] ^= 83;
	        	break;
	        case 1:
	        	d[e] ^= 62;
	        	break;
	        case 2:
	        	d[e] ^= 102;
	        	break;
	        case 3:
	        	d[e] ^= 44;
	        	break;
	        default:
	        	d[e] ^= 125;
	        }
	 	  b++;
	    	}
	    	labelInfix = new String(d).intern();
    }

    /**
     * Each of the three tooltip strings is built the same way with its own five constants; index 2
     * is the strand message, while indices 1 and 0 come before the start and end numbers.
     */
    static final String[] tooltipTexts = new String[3];
    static {
	    	String[] charSources = new String[] { "", "", "" };
	    	for (int t = 0; t < charSources.length; t++) {
	    		int b = 0;
	    		int c = 5;
	    		char[] d = charSources[t].toCharArray();
	    		for (int e = 0, f = d.length; e < f; e++) {
	    			switch (b%c) {
	    			case 0:
	    				d[e] ^= 53;
	    				break;
	    			case 1:
	    				d[e] ^= 107;
	    				break;
	    			case 2:
	    				d[e] ^= 107;
	    				break;
	    			case 3:
	    				d[e] ^= 19;
	    				break;
	    			default:
	    				d[e] ^= 127;
	    			}
	    			b++;
	    		}
	    		tooltipTexts[t] = new String(d).intern();
	    	}
    }

    /**
     * The popup action's name, built the same way at class load and returned by the action's
     * getName.
     */
    private static final String actionName;
    static {
	    	String charSource = "";
	    	int b = 0;
	    	int c = 5;
	    	char[] d = charSource.toCharArray();
	    	for (int e = 0, f = d.length; e < f; e++) {
	        switch (b%c) {
	        case 0:
	        	d[e] ^= 99;
	        	break;
	        case 1:
	        	d[e] ^= 50;
	        	break;
	        case 2:
	        	d[e] ^= 87;
	        	break;
	        case 3:
	        	d[e] ^= 78;
	        	break;
	        default:
	        	d[e] ^= 34;
	        }
	 	  b++;
	    	}
	    	actionName = new String(d).intern();
    }
}
