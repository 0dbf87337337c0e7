/*
 * Common base that lets list responses expose their array through one getter.
 */
package com.obbetra.melo.networks.trash;

import java.util.List;

public abstract class ResponseList <T> {
    public abstract List<T> getLists();
}
