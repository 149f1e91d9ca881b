/*
 * Decides whether a primer matches from its isGcClamp5end flag, combined with the shared
 * PrimerFilter.invert switch.
 */
package com.zalvevio.gene.algorithms;

import com.zalvevio.api.clc.datatypes.bioinformatics.primer.Primer;

public class GcClamp5EndFilter extends PrimerFilter
{

    public boolean matches(Primer primer)
    {
        // When invert is false the flag is negated, so a primer lacking the clamp matches and is
        // removed; when true the flag passes through.
        boolean matches = primer.isGcClamp5end();
        if(!PrimerFilter.invert)
            matches = !matches;
        return matches;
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
	    case 0: key = 61; break;
	    case 1: key = 37; break;
	    case 2: key = 48; break;
	    case 3: key = 62; break;
	    default: key = 107; break;
	    }
	    ac[j] ^= key;
	}
	label = (new String(ac)).intern();
    }
}
