// Stand-in for the workbench type PersistenceException: the host is not rebuilt; only what the plug-in calls is here.
package com.zalvevio.api.base.persistence;

public class PersistenceException extends Exception {
    private static final long serialVersionUID = 1L;

    public PersistenceException(String message) {
        super(message);
    }
}
