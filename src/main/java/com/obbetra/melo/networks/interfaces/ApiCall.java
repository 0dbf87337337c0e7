/*
 * Describes one API request that builds an Observable from the interface, headers, URL and
 * parameters.
 */
package com.obbetra.melo.networks.interfaces;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ApiCall<T> {

    Observable<T> call(APIInterface api, Map header, String url, List params);
}
