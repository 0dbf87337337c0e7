/*
 * Adapts an RxJava mapping step to ArchiveFragment.refreshArchive. It pairs each incoming
 * SwipeRefreshLayout with the fragment and Map captured when create() was called.
 */
package com.obbetra.melo.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.Map;

import rx.functions.Func1;

final class ArchiveRefreshFunction implements Func1 {
  private final ArchiveFragment fragment;

  private final Map map;

  private ArchiveRefreshFunction(ArchiveFragment fragment, Map map) {
    this.fragment = fragment;
    this.map = map;
  }

  public static Func1 create(ArchiveFragment fragment, Map map) {
    return new ArchiveRefreshFunction(fragment, map);
  }

  @Override
  public Object call(Object refreshLayout) {
    // refreshArchive's result becomes this function's output, and the same Map instance is reused
    // on every call.
    return ArchiveFragment.refreshArchive(fragment, map, (SwipeRefreshLayout) refreshLayout);
  }
}
