package com.obbetra.melo.uis.drag;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DragSwapListener on each get call, passing it the SwapListener that the injected
 * provider returns at that moment.
 */
public final class DragSwapListener_Factory implements Factory<DragSwapListener> {
  private final Provider<DragSwapListener.SwapListener> provider;
  public DragSwapListener_Factory(Provider<DragSwapListener.SwapListener> provider) {  assert provider != null;
    this.provider = provider;
  }
  @Override
  public DragSwapListener get() {  
    return new DragSwapListener(provider.get());  }

  public static Factory<DragSwapListener> create(Provider<DragSwapListener.SwapListener> provider) {  return new DragSwapListener_Factory(provider);
  }
}
