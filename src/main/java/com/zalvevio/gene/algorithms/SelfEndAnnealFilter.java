/*
 * Matches primers by comparing getSelfEndAnneal with a threshold set at construction, under the
 * shared PrimerFilter.invert flag.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class SelfEndAnnealFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        double selfEndAnneal = primer.getSelfEndAnneal();
        // Three-way result: 1 above, 0 equal, -1 below, with NaN landing on -1.
        int comp = selfEndAnneal > threshold ? 1 : selfEndAnneal == threshold ? 0 : -1;
        if(!PrimerFilter.invert)
            comp = comp <= 0 ? 0 : 1;
        return (comp & 1) != 0;
    }

    public SelfEndAnnealFilter(double threshold)
    {
        this.threshold = threshold;
    }

    public String getLabel()
    {
        return label;
    }

    private static final String label;
    private double threshold;

    static 
    {
	char ac[] = "".toCharArray();
	for(int j = 0; j < ac.length; j++)
	{
	    int key;
	    switch(j % 5)
	    {
	    case 0: key = 115; break;
	    case 1: key = 2; break;
	    case 2: key = 62; break;
	    case 3: key = 61; break;
	    default: key = 41; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
