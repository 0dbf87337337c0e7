/*
 * Callback pair that an item uses for its primary and secondary actions.
 */
package com.obbetra.melo.recyclerviews.adapters.listeners;

public abstract interface ItemActions
{
  public abstract void onPrimaryAction();
  
  public abstract void onSecondaryAction();
}
