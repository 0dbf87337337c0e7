package com.obbetra.melo;

/**
 * Attribute arrays the custom views read with obtainStyledAttributes, in the place of
 * R.styleable: each array is the aapt-generated declare-styleable of res/values/attrs.xml
 * (sorted by attr id); the index a view reads equals aapt's constant for that view and attr.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class Styleable {
        /** 0 cpiFillColor, 1 cpiHighlightColor, 2 cpiSpacing, 3 cpiUseCircles */
        public static final int[] CirclePageIndicator = R.styleable.CirclePageIndicator;
        /** 0 starEmpty, 1 starFilled, 2 starHalf */
        public static final int[] MeloRatingBar = R.styleable.MeloRatingBar;
        /** 0 evalRate */
        public static final int[] EvalProgressView = R.styleable.EvalProgressView;
        /** 0 allowAdd */
        public static final int[] InterestView = R.styleable.InterestView;

        private Styleable() {
        }
    }

    public static final class VectorTextViewStyleable {
        /** 0..3 drawable left, top, right, bottom; 4 auto-size */
        public static final int[] VectorTextView = R.styleable.VectorTextView;
        /** 0 id of the child to scale, 1 scale factor */
        public static final int[] ScrollableFakeActionBar = R.styleable.ScrollableFakeActionBar;
        /** 0 the tabs xml */
        public static final int[] BottomNavigationBar = R.styleable.BottomNavigationBar;

        private VectorTextViewStyleable() {
        }
    }
}
