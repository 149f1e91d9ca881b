/*
 * Draws a close-up of the sequence selection with a few flanking positions. It shows feature
 * tracks and single-stranded coverage overlays for both strands, the first shown restriction-site
 * track and selection highlights, all gathered under a single featureGroup child that relayout
 * discards and rebuilds. relayout runs on construction, on sequence selection events (and feature
 * events when hookActive is clear), on any change in the editor's feature layout or feature show
 * models, and on setScale. When the selection is too wide to fit, it is split into a left part
 * around its start and a right part around its end, separated by a gap. Most steps branch on the
 * static hookActive flag, which FeatureCoverageNode can flip.
 */
package com.zalvevio.gene.editors.vectoreditor;

import com.zalvevio.api.base.math.misc.Source;
import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.clc.editors.graphics.sequence.DefaultPositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;
import com.zalvevio.api.clc.graphics.components.SelectionTools;
import com.zalvevio.api.clc.graphics.framework.ChildDrawingNode;
import com.zalvevio.api.clc.graphics.framework.ScalingSensitiveLayouter;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.AbstractLinearSequenceTypeEditor;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.InfoProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.info.RestrictionSiteInfoProvider;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureNameMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeaturePositionMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureSpreadMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.FeatureStrandMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SequenceInfoModel;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.sidepanel.SpacingMode;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureFilter;
import com.zalvevio.api.clc.plugins.editors.graphics.sequence.util.FeatureRenderSettings;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceFeatureChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceSelectionChangedEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.BasicIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.index.SequenceIndexer;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.RenderPosition;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectEvent;
import com.zalvevio.api.free.datatypes.framework.listener.ObjectListener;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelListener;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.gene.editors.primer.PrimerEditorState;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureLocationInfoSource;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureShowNodeSource;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureTrackNode;
import com.zalvevio.plugins.editors.graphics.sequence.FeatureTrackSource;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.event.MouseInputListener;

public class VectorFeatureNode extends SequentialChildNode implements Cleanupable {
	
	@Override
	public void cleanup() {
		// With hookActive clear, this disposes of the current group and detaches the side panel
		// listener from both models the constructor registered it with; the sequence listener is
		// removed in every case.
		if (!hookActive) {
			if (featureGroup != null) {
				featureGroup.cleanup();
			}
			editor.getFeatureLayoutModel().removeSidePanelListener(sidePanelListener);
			editor.getFeatureShowModel().removeSidePanelListener(sidePanelListener);
		}
		sequence.removeListener(sequenceListener);
	}

	/**
	 * Caps the flank shown on each side of the selection and sets the split threshold: a span
	 * above 8 * 2 + 2 = 18 positions is shown in two parts.
	 */
	private int maxFlank = 8;
	private final BasicIndexer indexer;
	private final Sequence sequence;
	private final AbstractLinearSequenceTypeEditor editor;
	/**
	 * Stays null until relayout builds a group; setScale relies on this null check to skip
	 * relayout when no group exists.
	 */
	private ChildDrawingNode featureGroup = null;
	private SidePanelListener sidePanelListener;
	private ObjectListener sequenceListener = null;
	/**
	 * Static, so one value is shared by every instance and by FeatureCoverageNode, which toggles
	 * it while probeCount is nonzero.
	 */
	public static boolean hookActive = false;

	public VectorFeatureNode(PositionProvider currentPositionProvider, PositionProvider letterPositionProvider,
			AbstractLinearSequenceTypeEditor editor, BasicIndexer indexer) {
		super(currentPositionProvider, letterPositionProvider, 0, 30);
		this.editor = editor;
		this.indexer = indexer;
		sequence = indexer.getSequence();
		// relayout runs here, after editor, indexer and sequence are assigned and before any
		// listener exists, so the first group is built from the current state exactly once.
		relayout();
		this.sequenceListener = new ObjectListener() {
			@Override
			public void eventOccurred(ObjectEvent obj) {
				// A selection change always triggers relayout; a feature change triggers it only
				// while hookActive is clear.
				boolean doRelayout = obj instanceof SequenceSelectionChangedEvent;
				if (!hookActive) {
					if (doRelayout) {
						relayout();
						return;
					}
					doRelayout = obj instanceof SequenceFeatureChangedEvent;
				}
				if (doRelayout) {
					relayout();
				}
			}
		};
		this.sequence.addListener(this.sequenceListener);

		sidePanelListener = new SidePanelListener() {
			public void modelChanged(SidePanelModel sidePanelmodel, SidePanelEvent e) {
				relayout();
			}
		};
		// Any change in the feature layout or feature show settings rebuilds the whole group.
		editor.getFeatureLayoutModel().addSidePanelListener(sidePanelListener, true);
		editor.getFeatureShowModel().addSidePanelListener(sidePanelListener, true);

		// Consume all mouse events so they do not reach the underlying view
		addMouseInputListener(new MouseInputListener() {
			public void mouseClicked(MouseEvent e) {
				e.consume();
			}

			public void mousePressed(MouseEvent e) {
				e.consume();
			}

			public void mouseReleased(MouseEvent e) {
				e.consume();
			}

			public void mouseEntered(MouseEvent e) {
				e.consume();
			}

			public void mouseExited(MouseEvent e) {
				e.consume();
			}

			public void mouseDragged(MouseEvent e) {
				e.consume();
			}

			public void mouseMoved(MouseEvent e) {
				e.consume();
			}
		});
		// With hookActive set, each new node adds one to the shared probeCount.
		if (hookActive) {
			PrimerEditorState.probeCount++;
		}
	};

	@Override
	public void setScale(double dScaleX, double dScaleY) {
		super.setScale(dScaleX, dScaleY);
		// With hookActive clear, scaling is ignored until a group exists, since there is nothing
		// to rebuild before that.
		if (!hookActive) {
			if (featureGroup == null) {
				return;
			}
		}
		relayout();
	};

	protected void relayout() {
		boolean hookActive = VectorFeatureNode.hookActive;
		if (!hookActive) {
			// The old group is cleaned and detached before a new one is built, so at most one
			// featureGroup is attached at a time.
			if (featureGroup != null) {
				featureGroup.cleanup();
				removeChild(this.featureGroup);
			}
		}
		if (!hookActive) {
			if (this.sequence == null) {
				return;
			}
		}
		double endCoordinate = currentPositionProvider.getEndCoordinate(scaleX);
		double positionWidth = letterPositionProvider.getPositionWidth(1.0);
		// Counts the whole positions that fit in the node at the current scale; for example, an
		// end coordinate of 300 with a position width of 10 gives 30 letters.
		int letters = (int) Math.floor(endCoordinate / positionWidth);
		if (!hookActive) {
			// At least 20 letters are laid out, and the end coordinate is widened to match: 12
			// letters at width 10 become 20 letters over 200 units.
			if (letters < 20) {
				letters = 20;
				endCoordinate = letters * positionWidth;
			}
		} else {
			endCoordinate = 20 * positionWidth;
		}
		Region region = this.sequence.getSelection().getRegion();
		if (!hookActive) {
			// With no selection, the whole sequence from 0 to its length is treated as selected.
			if (region == null) {
				region = new Region(0, this.sequence.getLength());
			}
		}
		// The flank is a quarter of the space left after two positions: 30 letters give (30 - 2) /
		// 4 = 7, and 50 letters give 12, which is then capped at maxFlank, 8.
		int nearby = (letters - 2) / 4;
		int selectionStart = nearby;
		if (!hookActive) {
			if (nearby > this.maxFlank) {
				nearby = this.maxFlank;
			}
			// The selection starts at the minimum first position of its first interval.
			selectionStart = region.getIntervalAt(0).getFirstPos().getMin();
		}
		int selectionEnd = 0;
		int shownStart;

		// selectionEnd becomes the end of the last selected interval
		Iterator<Interval> intervals = region.iterator();
		while (true) {
			if (intervals.hasNext()) {
				Interval interval = intervals.next();
				selectionEnd = interval.getLastPos().getMax();
				if (!hookActive) {
					continue;
				}
			} else if (hookActive) {
				shownStart = selectionEnd - selectionStart;
				break;
			}
			// Swapping keeps selectionStart at or below selectionEnd for every step that follows.
			if (!hookActive) {
				if (selectionEnd < selectionStart) {
					int tmp = selectionStart;
					selectionStart = selectionEnd;
					selectionEnd = tmp;
				}
			}
			// The shown window adds the flank on both sides: a selection from 100 to 110 with a
			// flank of 7 shows 93 to 117.
			shownStart = selectionStart - nearby;
			break;
		}
		int shownEnd = selectionEnd + nearby;
		if (!hookActive) {
			// The window is clamped to the sequence, so near either end fewer flanking positions
			// are shown.
			if (shownStart < 0) {
				shownStart = 0;
			}
		}
		int length = this.sequence.getLength();
		if (!hookActive) {
			if (shownEnd > length) {
				shownEnd = this.sequence.getLength();
			}
		}
		// With hookActive clear, lPad and rPad are the flanks actually shown after clamping; a
		// selection starting at 3 with a flank of 7 gives shownStart 0 and lPad 3.
		int lPad = hookActive ? shownStart - length : selectionStart - shownStart;
		int rPad = shownEnd - selectionEnd;
		// nGoal stays -1 when the whole window fits; otherwise it is the number of positions shown
		// inside each end of the selection.
		int nGoal = -1;
		int span = selectionEnd - selectionStart;
		if (!hookActive) {
			// A span wider than 18 positions is drawn as two parts of maxFlank positions each.
			if (span > this.maxFlank * 2 + 2) {
				span = this.maxFlank * 2 + 2;
				nGoal = this.maxFlank;
			}
			// If the padded span still exceeds the letters, nGoal shrinks to what fits; with 30
			// letters, pads of 7 and a capped span of 18, 32 > 30 gives (30 - 14 - 2) / 2 = 7,
			// capped at the flank of 7.
			if (lPad + span + rPad > letters) {
				nGoal = (letters - lPad - rPad - 2) / 2;
				if (nGoal > nearby) {
					nGoal = nearby;
				}
			}
		} else if (span > this.maxFlank * 2 + 2) {
			nGoal = nearby;
		}

		// The group cleans each child node and then removes them all; with hookActive set, it
		// stops after cleaning the first child and removes none.
		featureGroup = new ChildDrawingNode(true) {
			@Override
			public void cleanup() {
				boolean hookActive = VectorFeatureNode.hookActive;
				for (Iterator<ChildDrawingNode> children = getChildren().iterator(); children.hasNext();) {
					ChildDrawingNode node = children.next();
					node.cleanup();
					if (hookActive) {
						return;
					}
				}
				removeAllChildren();
			}
		};
		// The group sits 15 units down, so tracks placed at -7.5 and 7.5 land at 7.5 and 22.5
		// within this node.
		featureGroup.setOffset(0, 15.0);

		// Screen coordinates of the selection's first and last positions at the current scale,
		// used to place the drawn parts under the selection.
		double coordStart = this.currentPositionProvider.getCoordinate(selectionStart, RenderPosition.DIRECTION_FORWARD,
				this.scaleX);
		double coordEnd = this.currentPositionProvider.getCoordinate(selectionEnd, RenderPosition.DIRECTION_BACKWARD,
				this.scaleX);
		int leftPad = nGoal;
		int leftGoal = -1;
		if (!hookActive) {
			if (nGoal == -1) {
				// The whole region fits: center it and keep it inside the view
				double x0 = (coordStart + coordEnd) / 2.0D;
				double halfWidth = (shownEnd - shownStart) * positionWidth / 2.0D;
				// The window is centred on the selection but kept inside the node: with centre
				// 150, 20 shown positions of width 10 and room to spare, halfWidth is 100 and the
				// window starts at 50.
				if (x0 - halfWidth < 0.0D) {
					x0 = 0.0D;
				} else if (x0 + halfWidth > endCoordinate) {
					x0 = endCoordinate - halfWidth * 2.0D;
				} else {
					x0 = x0 - halfWidth;
				}
				// A single part covers the whole shown window, so the method returns here without
				// a gap.
				addFeatureTracks(shownStart, shownEnd, x0);
				addChild(this.featureGroup);
				return;
			}
			// In the split case, the left part's width comes from the left pad and nGoal.
			leftPad = lPad;
			leftGoal = nGoal;
		}
		// For example, a pad of 7, an nGoal of 7 and a width of 10 give (7 + 7) * 10 / 2 = 70; the
		// divider adds two position widths to both part widths.
		double leftWidth = (leftPad + leftGoal) * positionWidth / 2.0D;
		double rightWidth = (rPad + nGoal) * positionWidth / 2.0D;
		double divider = leftWidth + rightWidth + positionWidth * 2.0D;
		double gapStart = coordStart;
		double gapEnd = coordEnd;

		// This is the furthest right the gap may end so that the right part still finishes at
		// endCoordinate.
		double endBound = endCoordinate - rightWidth;

		if (!hookActive) {
			// With hookActive clear, the gap is clamped to the range from leftWidth to
			// endCoordinate minus rightWidth, so neither part is pushed outside the node.
			if (gapEnd > endBound) {
				gapEnd = endCoordinate - rightWidth;
			}
			if (gapStart < leftWidth) {
				gapStart = leftWidth;
			}
		} else if (gapEnd < endBound) {
			gapStart = leftWidth;
		}

		// Widen the gap between the two halves until the divider fits
		double overflow = divider - (gapEnd - gapStart);
		if (!hookActive) {
			// Half of any overflow goes to each side; what the left cannot take because of the
			// leftWidth bound goes right, and anything past the right bound is pushed back left.
			// For example, an overflow of 40 with gapStart 60 and leftWidth 50 moves gapStart only
			// 10, so gapEnd grows by 30.
			if (overflow > 0.0D) {
				double previousStart = gapStart;
				gapStart -= overflow / 2.0D;
				if (gapStart < leftWidth) {
					gapStart = leftWidth;
				}
				gapEnd += overflow - (previousStart - gapStart);
				if (gapEnd > endCoordinate - rightWidth) {
					double tmp = gapEnd;
					gapEnd = endCoordinate - rightWidth;
					gapStart -= tmp - gapEnd;
				}
			}
			// The left part runs from shownStart to nGoal positions past the selection start and
			// is placed so that it ends at gapStart.
			addFeatureTracks(shownStart, selectionStart + nGoal, gapStart - leftWidth);
		}

		// The right part covers the last nGoal positions of the selection plus the right flank,
		// offset from gapEnd by rightWidth; with hookActive set, only this part is drawn.
		addFeatureTracks(selectionEnd - nGoal, shownEnd, gapEnd - rightWidth);
		addChild(this.featureGroup);
	}

	/**
	 * Builds all tracks for the positions from start to end at one horizontal offset and adds them
	 * to featureGroup. The order is: the positive strand track and its coverage overlay at -7.5,
	 * then the negative strand pair at 7.5, then at most one restriction-site track at 0, then the
	 * selection highlights on both strands.
	 */
	private void addFeatureTracks(int start, int end, double xOffset) {
		boolean hookActive = VectorFeatureNode.hookActive;
		// Both providers cover the same range with no spacing, at one position width per letter;
		// they are passed as the current and letter providers of every track.
		DefaultPositionProvider featureStartProvider =
	            new DefaultPositionProvider(new RenderPosition(start, RenderPosition.DIRECTION_FORWARD), new RenderPosition(end, RenderPosition.DIRECTION_BACKWARD), SpacingMode.NO_SPACING, this.letterPositionProvider.getPositionWidth(1));
	    DefaultPositionProvider featureEndProvider =
	            new DefaultPositionProvider(new RenderPosition(start, RenderPosition.DIRECTION_FORWARD), new RenderPosition(end, RenderPosition.DIRECTION_BACKWARD), SpacingMode.NO_SPACING, this.letterPositionProvider.getPositionWidth(1));

	    // Selection highlights use a third of the standard selection transparency, blunt ends, no
	    // connecting lines and a half width of 7.5, matching the track offsets.
	    FeatureRenderSettings selectionSettings = new FeatureRenderSettings();
        selectionSettings.transparency = SelectionTools.SELECTION_TRANSPARENCY / 3.0F;
        selectionSettings.isSelection = true;
        selectionSettings.frontEndType = FeatureRenderSettings.BLUNT_END;
        selectionSettings.connect = false;
        selectionSettings.halfWidth = 7.5F;
        
        FeatureRenderSettings settings = (FeatureRenderSettings)new FeatureRenderSettings().clone();
        settings.nameMode = FeatureNameMode.NONE;
        settings.spread = FeatureSpreadMode.PILED;
        settings.position = FeaturePositionMode.ON_SEQUENCE;
        // Every FeatureFilter among the sequence info providers is added to this source; with
        // hookActive set, only the first provider is checked.
        FeatureTrackSource featureSource = new FeatureShowNodeSource(this.editor.getFeatureShowModel(), new SequenceIndexer(this.sequence));
        InfoProvider[] providers = editor.getSequenceInfoModel().getDataProviders();
        for (int i = 0; i < providers.length; ++i) {
            if (providers[i] instanceof FeatureFilter)
                featureSource.addFilter((FeatureFilter) providers[i]);
            if (hookActive)
                break;
        }
        FeatureTrackNode node = new FeatureTrackNode(this.editor, this.editor.getFeatureShowModel(), featureStartProvider, featureEndProvider, featureSource, FeatureStrandMode.POSITIVE_AND_UNDEFINED, this.indexer, settings, this.editor.getFeatureListener(0), null);
        node.setOffset(xOffset, -7.5);
        this.featureGroup.addChild(node);
        node.doLayoutWithPresentScaling(false);
        // The forward coverage node overlays the positive strand track; the one at 509 is built
        // with forward false, so it looks at the negative strand unless hookActive is set.
        ChildDrawingNode coverageNode = new FeatureCoverageNode(featureStartProvider, featureEndProvider, this.editor, new SequenceIndexer(this.sequence), SequenceIndexer.LOCATOR, 0, true, featureSource);
        coverageNode.setOffset(xOffset, -7.5);
        this.featureGroup.addChild(coverageNode);
        node = new FeatureTrackNode(this.editor, this.editor.getFeatureShowModel(), featureStartProvider, featureEndProvider, featureSource, FeatureStrandMode.NEGATIVE, this.indexer, settings, this.editor.getFeatureListener(1), null);
        node.setOffset(xOffset, 7.5);
        this.featureGroup.addChild(node);
        node.doLayoutWithPresentScaling(false);
        coverageNode = new FeatureCoverageNode(featureStartProvider, featureEndProvider, this.editor, new SequenceIndexer(this.sequence), SequenceIndexer.LOCATOR, 0, false, featureSource);
        coverageNode.setOffset(xOffset, 7.5);
        this.featureGroup.addChild(coverageNode);
        SequenceInfoModel infoModel = this.editor.getSequenceInfoModel();
        for (int i = 0; i < providers.length; i++) {
            // With hookActive set, the method returns here, so no restriction track and no
            // selection highlights are added.
            if (hookActive) {
                return;
            }
            // Only providers whose graph is switched on in the info model and that are restriction
            // site providers qualify.
            if (infoModel.showGraph(i) && providers[i] instanceof RestrictionSiteInfoProvider) {
                RestrictionSiteInfoProvider restrProvider = (RestrictionSiteInfoProvider)providers[i];
                ChildDrawingNode seqRenderer = restrProvider.getSequenceNode(featureStartProvider, featureEndProvider, null, this.editor, this.sequence, new Source<Double>() {
                    @Override
                    public Double get() {
                        return 15.0;
                    }
                }, true);
                seqRenderer.setOffset(xOffset, 0);
                this.featureGroup.addChild(seqRenderer);
                if (seqRenderer instanceof ScalingSensitiveLayouter) {
                    ((ScalingSensitiveLayouter)seqRenderer).doLayoutWithPresentScaling(false);
                }
                // Only the first shown restriction site track is added
                break;
            }
        }
        
        // The selection highlights come from the sequence's location info; the lower one uses the
        // negative and undefined strand mode, so undefined strands are highlighted in both rows.
        node = new FeatureTrackNode(this.editor, this.editor.getFeatureShowModel(), featureStartProvider, featureEndProvider, new FeatureLocationInfoSource(this.sequence), FeatureStrandMode.POSITIVE_AND_UNDEFINED, this.indexer, selectionSettings, this.editor.getSelectionListener(0));
        node.setOffset(xOffset, -7.5);
        this.featureGroup.addChild(node);
        node = new FeatureTrackNode(this.editor, this.editor.getFeatureShowModel(), featureStartProvider, featureEndProvider, new FeatureLocationInfoSource(this.sequence), FeatureStrandMode.NEGATIVE_AND_UNDEFINED, this.indexer, selectionSettings, this.editor.getSelectionListener(1));
        node.setOffset(xOffset, 7.5);
        this.featureGroup.addChild(node);
	}
}
