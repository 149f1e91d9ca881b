/*
 * Indexes restriction sites by sequence, with one SequenceSiteGroup per sequence, in a map that
 * keeps the order in which sequences were added. addSequence registers a sequence before it has
 * any sites. updateSites groups a complete site list by sequence, drops sequences that have no
 * sites and are not waiting as explicit additions, and hands each group its sites. getFragments,
 * describe and removeSequence throw IllegalArgumentException for unknown sequences.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.base.util.CollectionTools;
import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SequenceSiteIndex {
  private final Map<Sequence, SequenceSiteGroup> sitesBySequence = new LinkedHashMap<Sequence, SequenceSiteGroup>();
  /**
   * Holds explicitly added sequences that have not yet appeared in a site list, so they survive
   * updates that bring them no sites.
   */
  private final Set<Sequence> sequences = new HashSet<Sequence>();

  public void clear() {
    sitesBySequence.clear();
    sequences.clear();
  }

  public void addSequence(Sequence sequence) {
    if (sitesBySequence.containsKey(sequence))
      throw new IllegalArgumentException(errorMessages[1]+sequence);
    
    sitesBySequence.put(sequence, new SequenceSiteGroup(sequence));
    sequences.add(sequence);
  }
  
  public void removeSequence(Sequence sequence) {
    if (!sitesBySequence.containsKey(sequence))
      throw new IllegalArgumentException(errorMessages[0]+sequence);

    sitesBySequence.remove(sequence);
    sequences.remove(sequence);
  }
  
  public void updateSites(List<RestrictionSite> allSites) {
    // This local map shadows the field, which is reached through this below.
    Map<Sequence, List<RestrictionSite>> sitesBySequence = CollectionTools.groupIntoListsBy(allSites, RestrictionSite.SEQUENCE_MAPPER);
    
    // Don't remove sequences that have been explicitly added
    sequences.removeAll(sitesBySequence.keySet());
    
    // If sequence does not have any sites and has not been explicitly added, remove
    Set<Sequence> sequencesLackingSites = new HashSet<Sequence>(getSequences());
    sequencesLackingSites.removeAll(sitesBySequence.keySet());
    sequencesLackingSites.removeAll(sequences);
    // Removing through the key set view removes the matching groups from the map as well.
    this.sitesBySequence.keySet().removeAll(sequencesLackingSites);
    
    for(Map.Entry<Sequence, List<RestrictionSite>> entry : sitesBySequence.entrySet()) {
      Sequence sequence = entry.getKey();
      SequenceSiteGroup ssg = this.sitesBySequence.get(sequence);
      if (ssg == null) {
        ssg = new SequenceSiteGroup(sequence);
        this.sitesBySequence.put(sequence, ssg);
      }
      // Existing groups are reused, so only sequences new to the index get a fresh group.
      ssg.updateSites(entry.getValue());
    }
  }

  public List<CloningFragment> getFragments(Sequence sequence, boolean sort) {
    if (!sitesBySequence.containsKey(sequence))
      throw new IllegalArgumentException(errorMessages[0]+sequence);

    return sitesBySequence.get(sequence).getFragments(sort);
  }
  
  public String describe(Sequence sequence) {
    if (!sitesBySequence.containsKey(sequence))
      throw new IllegalArgumentException(errorMessages[0]+sequence);

    return sitesBySequence.get(sequence).describe();
  }

  public Set<Sequence> getSequences() {
    // The view is read-only, and later changes to the index show through it.
    return Collections.unmodifiableSet(sitesBySequence.keySet());
  }

  private static final String[] errorMessages = { decode(""), decode("") };

  // Reverses the XOR encoding applied to the stored message texts
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key cycles through five values according to the character's index.
      switch (i % 5) {
        case 0:
          key = 63;
          break;
        case 1:
          key = 2;
          break;
        case 2:
          key = 50;
          break;
        case 3:
          key = 117;
          break;
        default:
          key = 45;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
