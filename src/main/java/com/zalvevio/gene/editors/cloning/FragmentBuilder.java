package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.base.bioinformatics.cloning.CutSite;
import com.zalvevio.api.base.bioinformatics.cloning.CutSitePair;
import com.zalvevio.api.base.bioinformatics.cloning.OverhangTools;
import com.zalvevio.api.base.bioinformatics.cloning.SequenceEnd;
import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for finding DNA fragments between restriction sites.
 *
 */
public class FragmentBuilder {
    
    private Sequence sequence;
    
    /**
     * The restriction sites are kept sorted when they are set.
     */
    private List<RestrictionSite> restrictionSites;
    
    private List<CutFragment> fragments;
    private boolean fragmentsKeepCutSites;
    private String errorMessage;
    
    
    public FragmentBuilder(Sequence sequence) {
        if (sequence == null) throw new IllegalArgumentException(messages[3]);
        this.sequence = sequence;
        this.restrictionSites = new ArrayList<RestrictionSite>();
    }
    
    public void clear() {
        this.fragments = null;
        this.errorMessage = null;
        this.restrictionSites.clear();
    }
    
    /**
     * Replaces current restriction sites with the supplied list.
     * Care should be taken to avoid unnecessary changes, since these cause
     * a new calculation of fragments.
     *
     * @throws IllegalArgumentException if the restriction sites are located
     *    on another sequence
     */
    public void setRestrictionSites(List<RestrictionSite> restrictionSites) {
        for (RestrictionSite rs : restrictionSites) {
            if (!rs.sequence.equals(this.sequence)) throw new IllegalArgumentException(messages[1]+rs.sequence+messages[0]+this.sequence);
        }
        restrictionSites = new ArrayList<RestrictionSite>(restrictionSites);
        Collections.sort(restrictionSites);
        if (this.restrictionSites.equals(restrictionSites)) {
            return;
        }
        this.fragments = null;
        this.errorMessage = null;
        this.restrictionSites.clear();
        this.restrictionSites.addAll(restrictionSites);
    }
    
    /**
     * Finds fragments according to the restriction sites (sorted).
     * The result is computed once and cached until the sites or keepCutSites change.
     */
    public List<CutFragment> getFragments(boolean keepCutSites) {
        if (fragments == null || fragmentsKeepCutSites != keepCutSites) {
            fragmentsKeepCutSites = keepCutSites;
            try {
                this.fragments = computeFragments(sequence, restrictionSites, keepCutSites);
                this.errorMessage = null;
            } catch (FragmentException ex) {
                this.fragments = Collections.emptyList();
                this.errorMessage = ex.getMessage();
            }
        }
        return this.fragments;
    }
    
    public String getErrorMessage() {
        return errorMessage;
    }
    
    /**
     * Linear sequences are cut using their overhang ends, circular sequences
     * only between the restriction sites.
     */
    private static List<CutFragment> computeFragments(Sequence sequence, List<RestrictionSite> restrictionSites, boolean keepCutSites) throws FragmentException {
        if (!areCutSitesValid(sequence, restrictionSites)) {
            throw new FragmentException(messages[2]);
        }
        
        if (sequence.isLinear()) {
            return buildOverhangFragments(sequence, restrictionSites, keepCutSites);
        } else {
            return fragmentsForSites(sequence, restrictionSites, keepCutSites);
        }
    }

    private static List<CutFragment> fragmentsForSites(Sequence sequence, List<RestrictionSite> restrictionSites, boolean keepCutSites) throws FragmentException {
        if (restrictionSites.isEmpty()) throw new FragmentException(messages[4]);
        RestrictionSite initial = restrictionSites.get(0);
        List<RestrictionSite> remaining = new ArrayList<RestrictionSite>(restrictionSites.subList(1, restrictionSites.size()));
        if (remaining.isEmpty()) {
            return Collections.singletonList(CutFragment.fromCutSite(sequence, keepCutSites, initial.cutSite, initial.enzyme));
        }
        if (keepCutSites) {
            Collections.reverse(remaining);
        }
        // On a circular sequence the last fragment wraps around to the first site
        return buildFragments(sequence, keepCutSites, initial, remaining, initial, true);
    }
    
    private static List<CutFragment> buildOverhangFragments(Sequence sequence, List<RestrictionSite> restrictionSites, boolean keepCutSites) throws FragmentException {
        if (!keepCutSites) {
            return buildFragments(sequence, keepCutSites, new RestrictionSite(null, OverhangTools.getOverhangCutSite(sequence, SequenceEnd.FIVE_PRIME), sequence), restrictionSites, new RestrictionSite(null, OverhangTools.getOverhangCutSite(sequence, SequenceEnd.THREE_PRIME), sequence), false);
        } else if (restrictionSites.size() == 1){
            return Collections.singletonList(CutFragment.fromCutSite(sequence, true, restrictionSites.get(0).cutSite, restrictionSites.get(0).enzyme));
        } else if (restrictionSites.size() <= 1) {
            throw new FragmentException(messages[4]);
        }
        RestrictionSite initial = restrictionSites.get(0);
        RestrictionSite fragmentEnd = restrictionSites.get(restrictionSites.size()-1);
        return Collections.singletonList(CutFragment.fromCutSitePair(sequence, true, new CutSitePair(initial.cutSite, fragmentEnd.cutSite, false), initial.enzyme, fragmentEnd.enzyme));
    }
    
    /**
     * Build a list of fragments based on the restriction sites.
     *
     * @param initial initial cut site, defining start of first fragment
     * @param sites all cut sites, except the lower edge (the 'initial' site)
     * @param fragmentEnd the end site of last fragment. Defines upper edge of last fragment
     * @param keepCutSites whether cut sites should be included in the fragments
     * @param cutSitePairReadThrough passed on to each created cut site pair
     */
    private static List<CutFragment> buildFragments(Sequence sequence, boolean keepCutSites, RestrictionSite initial, List<RestrictionSite> sites, RestrictionSite fragmentEnd, boolean cutSitePairReadThrough) {
        List<CutFragment> result = new ArrayList<CutFragment>();
        RestrictionSite from = initial;
        for (RestrictionSite to : sites) {
            result.add(CutFragment.fromCutSitePair(sequence, keepCutSites, new CutSitePair(from.cutSite, to.cutSite, cutSitePairReadThrough), from.enzyme, to.enzyme));
            from = to;
        }
        result.add(CutFragment.fromCutSitePair(sequence, keepCutSites, new CutSitePair(from.cutSite, fragmentEnd.cutSite, cutSitePairReadThrough), from.enzyme, fragmentEnd.enzyme));
        return result;
    }
    
    /**
     * Checks that each pair of neighbouring cut sites forms a valid pair.
     */
    private static boolean areCutSitesValid(final Sequence sequence, List<RestrictionSite> sites) {
        boolean circular = !sequence.isLinear();
        CutSite previous = null;
        for (RestrictionSite rs : sites) {
            CutSite cs = rs.cutSite;
            if (previous != null && !CutSitePair.isValid(previous, cs, circular)) {
                return false;
            }
            
            previous = cs;
        }
        
        return true;
    }
    
    /**
     * Reverses the XOR mask applied to the string constants.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    private static final String[] messages = {decode(""), decode(""), decode(""), decode(""), decode("")};
    
    private static final class FragmentException extends Exception {
        private static final long serialVersionUID = 1;
        
        public FragmentException(String message) {
            super(message);
        }
        
    }
}
