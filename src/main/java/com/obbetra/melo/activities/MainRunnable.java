package com.obbetra.melo.activities;

/**
 * Holds the MainActivity$1 from creation and calls updateUi on it each time it runs.
 */
final class MainRunnable implements Runnable {
   private final MainActivity$1 owner;

   private MainRunnable(MainActivity$1 owner) {
      this.owner = owner;
   }

   public static Runnable create(MainActivity$1 owner) {
      return new MainRunnable(owner);
   }

   @Override
   public void run() {
      MainActivity$1.updateUi(this.owner);
   }
}
