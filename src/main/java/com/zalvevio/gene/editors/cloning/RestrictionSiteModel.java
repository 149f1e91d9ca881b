/*
 * Keeps restriction sites in a map from each sequence to its own list of sites, alongside one
 * current sequence chosen by the caller. updateSites reconciles the map against a complete list of
 * sites, sorts the lists of linear sequences by hit position, then notifies listeners; setSequence
 * also notifies. Readers get copies: getSites and getAllSites build fresh lists, and
 * getOtherSequences returns every mapped sequence except the current one.
 */
package com.zalvevio.gene.editors.cloning;

import com.zalvevio.api.clc.plugins.editors.graphics.cloning.RestrictionSite;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds restriction sites grouped by sequence and notifies listeners of changes.
 */
public class RestrictionSiteModel {
  
  private Sequence sequence;
  private Map<Sequence,List<RestrictionSite>> sitesBySequence;
  /**
   * Listeners are called in registration order on every change, and duplicates are not filtered,
   * so a listener added twice is called twice.
   */
  private List<ActionListener> listeners;
  
  public RestrictionSiteModel(Sequence seq) {
    sitesBySequence = new HashMap<Sequence,List<RestrictionSite>>();
    listeners = new ArrayList<ActionListener>();
    sequence = seq;
  }
  
  public void setSequence(Sequence seq) {
    sequence = seq;
    notifyListeners();
  }
  
  public Sequence getSequence() {
    return sequence;
  }
  
  public void updateSites(List<RestrictionSite> allSites) {
    Set<Sequence> seqsToRemove = new HashSet<Sequence>();
    Iterator<Sequence> it = sitesBySequence.keySet().iterator();
    Sequence tmpS;
    while(it.hasNext()) {
      tmpS = it.next();
      List<RestrictionSite> restrictionSitesForTmpS = sitesBySequence.get(tmpS);
      // Each list is walked from its end. A missing site is dropped while more than one site
      // remains. The sequence is marked once a present site is met or its last site is missing, so
      // every non-empty list ends up marked and the add loop below rebuilds it from allSites.
      for(int i=restrictionSitesForTmpS.size()-1; i>=0; --i) {
        if(!allSites.contains(restrictionSitesForTmpS.get(i))) {
          if(restrictionSitesForTmpS.size()>1) {
            restrictionSitesForTmpS.remove(i);
          } else {
            // Mark for removal
            seqsToRemove.add(tmpS);
            break;
          }
        } else {
          seqsToRemove.add(tmpS);
          break;
        }
      }
    }
    // Removal waits until here because removing keys during the iteration above would make that
    // iterator throw ConcurrentModificationException.
    it = seqsToRemove.iterator();
    while(it.hasNext()) {
      sitesBySequence.remove(it.next());
    }
    // Add those that were not previously present
    for(RestrictionSite s : allSites) {
      if(!sitesBySequence.containsKey(s.sequence)) {
        List<RestrictionSite> list = new LinkedList<RestrictionSite>();
        list.add(s);
        sitesBySequence.put(s.sequence, list);
      } else {
        // contains uses RestrictionSite equality, so a site equal to one already listed is not
        // added a second time.
        if ( ! ( sitesBySequence.get(s.sequence).contains(s) )  ) {
          sitesBySequence.get(s.sequence).add(s);
        }
      }
    }
    // Sort the sites of linear sequences by hit position
    sortSites();
    notifyListeners();
  }
  
  private void sortSites() {
    for(Sequence s : sitesBySequence.keySet()) {
      // Lists of sequences that are not linear keep the order in which their sites were added.
      if(s.isLinear()) {
        List<RestrictionSite> sites = sitesBySequence.get(s);
        Collections.sort(sites, new Comparator<RestrictionSite>() {
          @Override
          public int compare(RestrictionSite o1, RestrictionSite o2) {
            return o1.hit.getPos() - o2.hit.getPos();
          }
        });
      }
    }
  }
  
  public List<RestrictionSite> getAllSites() {
    // Only the current sequence's sites are returned, and when it has no entry the result is an
    // empty list.
    return new ArrayList<RestrictionSite>( getSites(sequence) );
  }
  
  public List<RestrictionSite> getSites(Sequence seq) {
    if(!sitesBySequence.containsKey(seq))
      return new ArrayList<RestrictionSite>();
    return new ArrayList<RestrictionSite>( sitesBySequence.get(seq) );
  }
  
  public Set<Sequence> getOtherSequences() {
    Set<Sequence> otherSequences = new HashSet<Sequence>(sitesBySequence.keySet());
    if(sequence!=null)
      otherSequences.remove(sequence);
    return otherSequences;
  }
  
  public void addListener(ActionListener listener) {
    listeners.add(listener);
  }
  
  private void notifyListeners() {
    for(ActionListener listener : listeners) {
      // Each listener receives a null event, so it must not read the event.
      listener.actionPerformed(null);
    }
  }
  
}
