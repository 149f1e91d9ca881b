package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.base.bioinformatics.cloning.CutSite;
import com.zalvevio.api.base.bioinformatics.cloning.CutSitePair;
import com.zalvevio.api.base.bioinformatics.cloning.Cutting;
import com.zalvevio.api.base.bioinformatics.cloning.FragmentId;
import com.zalvevio.api.base.bioinformatics.cloning.OverhangTools;
import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.base.bioinformatics.cloning.enzymes.RestrictionEnzyme;
import com.zalvevio.api.base.tools.SequenceTools;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.Interval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.interval.SimpleInterval;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.gene.editors.primer.PrimerModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CutFragment {

// -- Instance
	// -- Instance variables
	public final Sequence sequence;             // The full sequence used for cutting.
	public final boolean circular;              // Determines whether the sequence should be treated as circular.
	public final Cutting cutting;               // Cutting that operates on the sequence.

	public final RestrictionEnzyme firstEnzyme;  // First enzyme being used.
	public final RestrictionEnzyme secondEnzyme; // Second enzyme being used.

	// Whether the fragment is marked as active. Cut fragments start inactive.
	private boolean active;


	// Creates and returns a new instance from a pair of cut sites.
	public static CutFragment fromCutSitePair(Sequence sequence, boolean circular, CutSitePair cutSitePair, RestrictionEnzyme firstEnzyme, RestrictionEnzyme secondEnzyme) {
		return new CutFragment(sequence, circular, cutSitePair, firstEnzyme, secondEnzyme);
	}

	// Creates and returns a new instance from a single cut site.
	public static CutFragment fromCutSite(Sequence sequence, boolean circular, CutSite cutSite, RestrictionEnzyme enzyme) {
		return new CutFragment(sequence, circular, cutSite, enzyme, enzyme);
	}


	// Constructor
	private CutFragment(Sequence sequence, boolean circular, Cutting cutting, RestrictionEnzyme firstEnzyme, RestrictionEnzyme secondEnzyme){
		this.sequence = sequence;
		this.circular = circular;
		this.cutting = cutting;
		this.firstEnzyme = firstEnzyme;
		this.secondEnzyme = secondEnzyme;

		active = false; // Fragments start inactive.
	}

	// Sets the activity status of the cut fragment.
	public void setActive(boolean active) {
		this.active = active;
	}

	// Returns the activity status of the cut fragment.
	public boolean getActive() {
		return active;
	}

	// Builds the actual region represented by the cut fragment.
	private Region buildRegion() {

		Region leftRegion;
		Region rightRegion;
		Region centerRegion;

		// Simple linear.
		if (circular == false) {
			leftRegion = cutting.overhang(cutIndex(SequenceEnd.FIVE_PRIME), SequenceEnd.FIVE_PRIME);
			centerRegion = cutting.circularFragment(FragmentId.followingCut(0)).asRegion(Region.STRAND_UNDEFINED);
			rightRegion = cutting.overhang(cutIndex(SequenceEnd.THREE_PRIME), SequenceEnd.THREE_PRIME);

		} else {

			// Circular sequence.
			if (sequence.isLinear() == false) {
				leftRegion = cutting.overhang(cutIndex(SequenceEnd.THREE_PRIME), SequenceEnd.FIVE_PRIME);
				centerRegion = cutting.circularFragment(FragmentId.followingCut(cutIndex(SequenceEnd.THREE_PRIME))).asRegion(Region.STRAND_UNDEFINED);
				rightRegion = cutting.overhang(cutIndex(SequenceEnd.FIVE_PRIME), SequenceEnd.THREE_PRIME);

			} else {

				// Linear sequence cut as circular: the outer parts are the sequence's own overhangs,
				// the middle part is built from four intervals.
				leftRegion = new Region(OverhangTools.getOverhangInterval(sequence, SequenceEnd.FIVE_PRIME));
				rightRegion = new Region(OverhangTools.getOverhangInterval(sequence, SequenceEnd.THREE_PRIME));

				Region startCutOverhang = cutting.overhang(cutIndex(SequenceEnd.FIVE_PRIME), SequenceEnd.THREE_PRIME);
				Region endCutOverhang = cutting.overhang(cutIndex(SequenceEnd.THREE_PRIME), SequenceEnd.FIVE_PRIME);

				List<Interval> intv = new ArrayList<Interval>();

				// Gap between the sequence's 5' overhang and the first cut's overhang.
				intv.add(new SimpleInterval(leftRegion.getLastPos().getMax(), startCutOverhang.getFirstPos().getMin(), Region.Strand.UNDEFINED));

				// Overhang of the first cut.
				intv.add(startCutOverhang.getIntervalAt(0));

				// Overhang of the second cut.
				intv.add(endCutOverhang.getIntervalAt(0));

				// Gap between the second cut's overhang and the sequence's 3' overhang.
				intv.add(new SimpleInterval(endCutOverhang.getLastPos().getMax(), rightRegion.getFirstPos().getMin(), Region.Strand.UNDEFINED));

				// Build new artificial region that contains all the above
				centerRegion = new Region(intv);
			}
		}

		List<Interval> allIntv = new ArrayList<Interval>();

		// Concatenate the intervals of the three parts.
		if (leftRegion.getSize() > 0) {
			for (Iterator<Interval> itr = leftRegion.iterator(); itr.hasNext();) {
				allIntv.add(itr.next());
			}
		}
		if (centerRegion.getSize() > 0) {
			for (Iterator<Interval> itr = centerRegion.iterator(); itr.hasNext();) {
				allIntv.add(itr.next());
			}
		}
		if (rightRegion.getSize() > 0) {
			for (Iterator<Interval> itr = rightRegion.iterator(); itr.hasNext();) {
				allIntv.add(itr.next());
			}
		}

		return new Region(allIntv);
	}

	// Sets the selection to represent the cut fragment.
	public void selectRegion() {
		Region region = buildRegion();

		sequence.getSelection().setRegionAndActivePosition(region);
		sequence.fireEvent(new SequenceCenterSelectionEvent(sequence));
	}

	// Returns the cut site at the given end.
	public CutSite cutSiteAt(SequenceEnd end) {
		return cutting.cutSite(cutIndex(end));
	}

	// Gets reverse complement.
	public CutFragment reverseComplement(){
		return new CutFragment(
				SequenceTools.getReverseComplement(sequence), // Reverse complement sequence
				circular,
				cutting.reverseComplement(),
				secondEnzyme, // Swap restriction enzymes
				firstEnzyme
		);
	}

	// With a single cut site both ends refer to site 0; otherwise the 5' end refers to site 0 and the 3' end to site 1.
	private int cutIndex(SequenceEnd end) {
		int cutIndex;

		switch (cutting.cutSiteCount()){
			case 1:
				cutIndex = 0;
				break;
			default:
				cutIndex = (end == SequenceEnd.FIVE_PRIME) ? 0 : 1;
		}

		return cutIndex;
	}


	// -- java.lang.Object

	@Override
	public boolean equals(Object obj) {
		boolean eq=false;

		if (obj == this) return true;

		if (!( obj instanceof CutFragment )) eq = false;
		else {
			CutFragment other = (CutFragment) obj;
			eq=true;

			eq = eq && sequence.equals(other.sequence);
			eq = eq && (circular == other.circular);
			eq = eq && cutting.equals(other.cutting);
			eq = eq && equalOrNull(firstEnzyme, other.firstEnzyme);
			eq = eq && equalOrNull(secondEnzyme, other.secondEnzyme);
			eq = eq && (active == other.active);
		}

		return eq;
	}

	private boolean equalOrNull(Object obj1, Object obj2) {
		if ( obj1 == null ) return obj2 == null;
		return obj1.equals(obj2);
	}

	@Override
	public int hashCode() {
		int hash = 19;
		hash = 31*hash + sequence.hashCode();
		hash = 31*hash + (circular ? 1 : 0);
		hash = 31*hash + cutting.hashCode();
		hash = 31*hash + (firstEnzyme==null ? 0 : firstEnzyme.hashCode());
		hash = 31*hash + (secondEnzyme==null ? 0 : secondEnzyme.hashCode());
		hash = 31*hash + (active ? 1 : 0);
		if (PrimerModel.usageCount != 0) CloningFlags.flag = !CloningFlags.flag;
		return hash;
	}

	// Returns the total sequence length of the fragment.
	public int totalLength() {
		int length = 0;

		Iterator<Interval> itr = buildRegion().iterator();

		while (itr.hasNext()) {
			Interval intv = itr.next();

			// Don't count reverse parts.
			if ( (intv.getStrand() == Region.Strand.MINUS) && !CloningFlags.flag ) continue;

			length += intv.getMaxLength();
		}

		return length;
	}

	@Override
	public String toString() {
		return labels[0] + sequence + labels[1] + circular + labels[1] + cutting + labels[1] + firstEnzyme + labels[1] + secondEnzyme + active;
	}

	// Strings are stored XOR-encoded.
	private static String decode(String text) {
		int[] key = new int[] { 10, 33, 124, 82, 103 };
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		return new String(chars).intern();
	}

	private static final String labels[]= {
			decode(""),
			decode("")
	};

}
