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
	public PrimerLayoutNode(PositionProvider positionProvider, final PositionProvider scalingProvider, final PrimerEditor editor, PrimerGroup group) {
		super(positionProvider, scalingProvider);
		double y = 0;
		final double blobPrimerWidth = 7;
		final double NEW_LINE_HEIGHT = 17;
		int rangeStart = editor.getRange().getStart();
		int rangeEnd = editor.getRange().getEnd();
		List features = group.getFeatures();
		StrandProvider strandProvider = new StrandProvider(editor);
		for (int position = rangeStart; position <= rangeEnd; position++) {
			if (group.isUltraCompact()) {
				SequentialChildNode pdn = new PrimerUltraCompactNode(positionProvider, scalingProvider, strandProvider, editor, group.getPrimers(), position);
				pdn.setOffset(0, y);
				addChild(pdn);
				y += pdn.getMaxY() - pdn.getMinY() + blobPrimerWidth;
			} else {
				for (Iterator i = features.iterator(); i.hasNext();) {
					PrimerFeature primer = (PrimerFeature)i.next();
					SequentialChildNode pdn;
					if (group.showsBlobs() || !(primer instanceof PrimerDataProvider)) {
						pdn = new PrimerBlobNode(positionProvider, scalingProvider, strandProvider, editor, (PrimerBlobFeature)primer, position);
					} else {
						pdn = new PrimerGraphNode(positionProvider, scalingProvider, strandProvider, editor, (PrimerDataProvider)primer, position);
					}
					pdn.setOffset(0, y);
					addChild(pdn);
					y += pdn.getMaxY() - pdn.getMinY() + blobPrimerWidth;
				}
			}
			y += NEW_LINE_HEIGHT;
		}
		
		setMaxY(y);
	} 
	
	public double getTopOffset() {
		return -80;
	}
    
}
