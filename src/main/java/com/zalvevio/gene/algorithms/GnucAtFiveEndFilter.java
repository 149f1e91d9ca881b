/*
 * Matches a primer exactly when hasGnucAtFiveEnd reports true, so removeMatching drops those
 * primers.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class GnucAtFiveEndFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        // Unlike the clamp, range and anneal filters, this result ignores the shared
        // PrimerFilter.invert flag.
        return primer.hasGnucAtFiveEnd();
    }

    public String getLabel()
    {
        return label;
    }

    private static final String label;

    static 
    {
	char ac[] = "".toCharArray();
	for(int j = 0; j < ac.length; j++)
	{
	    int key;
	    switch(j % 5)
	    {
	    case 0: key = 30; break;
	    case 1: key = 125; break;
	    case 2: key = 81; break;
	    case 3: key = 35; break;
	    default: key = 102; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
