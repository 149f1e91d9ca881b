/*
 * Matches primers by comparing getSelfAnneal with a threshold given at construction, read together
 * with the shared PrimerFilter.invert flag.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class SelfAnnealFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        double selfAnneal = primer.getSelfAnneal();
        // comp is 1 above, 0 equal, -1 below; a NaN value fails both tests and becomes -1.
        int comp = selfAnneal > threshold ? 1 : selfAnneal == threshold ? 0 : -1;
        if(!PrimerFilter.invert)
            comp = comp <= 0 ? 0 : 1;
        return (comp & 1) != 0;
    }

    public SelfAnnealFilter(double threshold)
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
	    case 0: key = 92; break;
	    case 1: key = 26; break;
	    case 2: key = 114; break;
	    case 3: key = 25; break;
	    default: key = 70; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
