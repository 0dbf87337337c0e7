package com.obbetra.melo.activities;

/**
 * Holds the MainActivity from creation and calls updateUi on it each time it runs.
 */
final class MainRunnable implements Runnable {
   private final MainActivity owner;

   private MainRunnable(MainActivity owner) {
      this.owner = owner;
   }

   public static Runnable create(MainActivity owner) {
      return new MainRunnable(owner);
   }

   @Override
   public void run() {
      this.owner.mAnimatedBtn.setVisibility(android.view.View.INVISIBLE);
      this.owner.mAnimatedBtn.setY(this.owner.mGemCountView.getY() - this.owner.mAnimatedBtn.getMeasuredHeight());
      this.owner.mAnimatedBtn.setAlpha(1.0F);
   }
}
