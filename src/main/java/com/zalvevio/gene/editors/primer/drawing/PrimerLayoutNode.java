/*
 * Builds a vertical stack of primer rows, one group of rows for each primer length from the editor
 * range's start to its end, inclusive. Each length gets either a single ultra-compact row for all
 * primers, or one row per feature of the group. A running y offset places each child below the
 * previous one, and the total becomes this node's maximum y. One StrandProvider is created per
 * layout and shared by every child row.
 */
package com.zalvevio.gene.editors.primer.drawing;

import com.zalvevio.api.clc.editors.graphics.sequence.PositionProvider;
import com.zalvevio.api.clc.editors.graphics.sequence.SequentialChildNode;
import com.zalvevio.gene.editors.primer.PrimerBlobFeature;
import com.zalvevio.gene.editors.primer.PrimerDataProvider;
import com.zalvevio.gene.editors.primer.PrimerEditor;
import com.zalvevio.gene.editors.primer.PrimerFeature;
import com.zalvevio.gene.editors.primer.PrimerGroup;
import com.zalvevio.gene.editors.primer.StrandProvider;
import com.zalvevio.plugins.editors.graphics.alignment.TopOffsetProvider;

import java.util.Iterator;
import java.util.List;

public class PrimerLayoutNode extends SequentialChildNode implements TopOffsetProvider {
	/**
	 * Layout is done once, here; the children and their offsets do not change after construction.
	 */
	public PrimerLayoutNode(PositionProvider positionProvider, final PositionProvider scalingProvider, final PrimerEditor editor, PrimerGroup group) {
		super(positionProvider, scalingProvider);
		double y = 0;
		final double nodeSpacing = 7;
		final double NEW_LINE_HEIGHT = 17;
		int minLength = editor.getRange().getStart();
		int maxLength = editor.getRange().getEnd();
		List features = group.getFeatures();
		StrandProvider strandProvider = new StrandProvider(editor);
		// Both range bounds are included, so a range of 18 to 20 gives three length groups.
		for (int length = minLength; length <= maxLength; length++) {
			// In ultra-compact mode all primers share one row per length, so a length group holds
			// one child instead of one per feature.
			if (group.isUltraCompact()) {
				SequentialChildNode node = new PrimerUltraCompactNode(positionProvider, scalingProvider, strandProvider, editor, group.getPrimers(), length);
				node.setOffset(0, y);
				addChild(node);
				y += node.getMaxY() - node.getMinY() + nodeSpacing;
			} else {
				for (Iterator i = features.iterator(); i.hasNext();) {
					PrimerFeature primer = (PrimerFeature)i.next();
					SequentialChildNode node;
					// A blob row is used when the group shows blobs or the feature carries no
					// plotting data; in that case the feature must also be a PrimerBlobFeature, or
					// the cast throws.
					if (group.showsBlobs() || !(primer instanceof PrimerDataProvider)) {
						node = new PrimerBlobNode(positionProvider, scalingProvider, strandProvider, editor, (PrimerBlobFeature)primer, length);
					} else {
						node = new PrimerGraphNode(positionProvider, scalingProvider, strandProvider, editor, (PrimerDataProvider)primer, length);
					}
					node.setOffset(0, y);
					addChild(node);
					// Each row advances y by its own height plus 7, so two rows of height 5 add 5
					// + 7 + 5 + 7 = 24.
					y += node.getMaxY() - node.getMinY() + nodeSpacing;
				}
			}
			// An extra 17 separates length groups, so that example group ends 41 below where it
			// started.
			y += NEW_LINE_HEIGHT;
		}
		
		// The final y covers every row and gap, including the trailing 17 after the last length.
		setMaxY(y);
	} 
	
	/**
	 * Fixed value, independent of how many rows the constructor laid out.
	 */
	public double getTopOffset() {
		return -80;
	}
    
}
