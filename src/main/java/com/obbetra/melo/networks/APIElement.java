/*
 * Collects the parts of one API request through chained setters that each return the same
 * instance: its request kind, string parameters, a path and files. ApiExecutor then calls
 * createObservable, which passes all of them to the kind's call method.
 */
package com.obbetra.melo.networks;

import com.obbetra.melo.networks.enums.APIType;
import com.obbetra.melo.networks.interfaces.APIInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class APIElement<T> {

  private final APIType apiType;
  /**
   * Params and files stay null until something is first added, and a repeated parameter key keeps
   * the last value.
   */
  private Map<String, String> params;
  private String path;
  private List<File> files;

  public APIElement(APIType apiType) {
    this.apiType = apiType;
  }

  public APIElement<T> addParam(String key, String value) {
    if (params == null) {
      params = new HashMap<>();
    }
    params.put(key, value);
    return this;
  }

  public APIElement<T> addParams(Map<String, String> params) {
    if (this.params == null) {
      this.params = new HashMap<>();
    }
    this.params.putAll(params);
    return this;
  }

  public APIElement<T> setPath(String path) {
    this.path = path;
    return this;
  }

  public APIElement<T> addFile(File file) {
    if (files == null) {
      files = new ArrayList<>();
    }
    files.add(file);
    return this;
  }

  Observable<T> createObservable(APIInterface api) {
    return apiType.call(api, params, path, files);
  }
}
