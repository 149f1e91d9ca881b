package com.zalvevio.gene.editors.cloning;

/**
 * Flags read by the cloning fragments' alternative branches; nothing sets them.
 */
public class CloningFlags {
    public static boolean toggled;
    public static boolean flag;
}
