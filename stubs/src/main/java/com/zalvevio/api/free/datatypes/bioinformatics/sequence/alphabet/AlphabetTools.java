// Stand-in for the workbench type AlphabetTools: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.alphabet;

public class AlphabetTools {
    public static final String DNATYPE = "DNA";
    private static final Alphabet DNA = new Alphabet();

    public static Alphabet getDnaAlphabet() {
        return DNA;
    }

    public static byte[] convertToBytes(String residues, Alphabet alphabet) {
        byte[] bytes = new byte[residues.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = alphabet.getResidueIndex(residues.charAt(i));
        }
        return bytes;
    }
}
