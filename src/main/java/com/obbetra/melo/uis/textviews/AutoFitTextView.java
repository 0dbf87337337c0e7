/*
 * A text view that can set vector compound drawables from attributes and, when an attribute
 * enables it, shrinks its text to fit a line limit. After each layout pass autoFitText lays the
 * text out at the remembered original size. If that needs too many lines, findFittingTextSize
 * binary-searches a smaller pixel size; otherwise the original size is restored. Either change
 * posts a delayed requestLayout so the new size is measured. Fitting waits for the first
 * onSizeChanged and needs a view built with attributes, since only that path reads the flag and
 * creates the handler.
 */
package com.obbetra.melo.uis.textviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.obbetra.melo.AppResources;

public class AutoFitTextView extends AppCompatTextView {

	/**
	 * Read from styleable index 4; it stays false without attributes, which makes autoFitText a
	 * no-op.
	 */
	private boolean autoSizeEnabled;

	/**
	 * Unshrunk size in pixels. Only the public setTextSize updates it; the internal
	 * super.setTextSize calls bypass it, so shrinking never overwrites it.
	 */
	private float originalTextSize;

	/**
	 * Created only in initAutoSize; it posts the delayed relayout tasks.
	 */
	private Handler autoSizeHandler;

	private int maxLinesLimit = 0;
	/**
	 * Set on the first size change and never cleared, so fitting starts only once the view has
	 * dimensions.
	 */
	private boolean sizeChanged;

	public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

        if(attrs != null && getContext() != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.VectorTextViewStyleable.VectorTextView);
            // Indices 0 to 3 are the left, top, right and bottom drawable ids; index 4 is the
            // auto-size flag.
            int leftId = typedArray.getResourceId(0, 0);
            int topId = typedArray.getResourceId(1, 0);
            int rightId = typedArray.getResourceId(2, 0);
            int bottomId = typedArray.getResourceId(3, 0);
            autoSizeEnabled = typedArray.getBoolean(4, false);
            typedArray.recycle();

            // An id of 0 means no drawable, so drawables are set only when at least one side was
            // given.
            if (leftId > 0 || topId > 0 || rightId > 0 || bottomId > 0) {
                setDrawableResources(leftId, topId, rightId, bottomId);
            }

            // Runs after super applied the XML attributes, so the XML text size and maxLines are
            // the ones captured.
            initAutoSize();
        }
	}

	public AutoFitTextView(Context context) {
		this(context, null);
	}

	public AutoFitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Each non-zero id is inflated as a vector drawable with the current theme; a zero leaves that
	 * side null, which clears it. Drawables are placed at their intrinsic bounds.
	 */
	public void setDrawableResources(int left, int top, int right, int bottom) {
		Drawable leftDrawable = null;
		if(left != 0){
		    leftDrawable = VectorDrawableCompat.create(getResources(), left, getContext().getTheme());
        }

		Drawable topDrawable = null;
		if(top != 0){
            topDrawable = VectorDrawableCompat.create(getResources(), top, getContext().getTheme());
        }

		Drawable rightDrawable = null;
        if(right != 0){
            rightDrawable = VectorDrawableCompat.create(getResources(), right, getContext().getTheme());
        }

		Drawable bottomDrawable = null;
        if(bottom != 0){
            bottomDrawable = VectorDrawableCompat.create(getResources(), bottom, getContext().getTheme());
        }
		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	private void initAutoSize() {
		originalTextSize = getTextSize();
		// An unlimited line count (Integer.MAX_VALUE) is treated as a single line:
		maxLinesLimit = getMaxLines();

		if (maxLinesLimit == Integer.MAX_VALUE) {
			maxLinesLimit = 1;
		}

		// A Handler made without a looper binds to the constructing thread's looper.
		autoSizeHandler = new Handler();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);

		// Read back in pixels, so originalTextSize is pixel-based whatever unit was passed.
		originalTextSize = getTextSize();
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);

		// Remember the line limit used for auto-fitting:
		maxLinesLimit = maxlines;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		super.setLineSpacing(add, mult);
	}

	private void autoFitText() {
		// Layouts before the first size change are skipped.
		if (!sizeChanged) {
			return;
		}

		if (autoSizeEnabled) {
			int maxLines = maxLinesLimit;
			// Store the current text and paint of TextView:
			String text = getTransformedText();
			TextPaint paint;

			// A limit of 0 or below, e.g. from setMaxLines(0), is treated as one line.
			if (maxLines < 1) {
				maxLines = 1;
			}

			// Get the width available for the text:
			int widthLimit = (getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());

			// Nothing fits before measurement or when padding takes the whole width.
			if (widthLimit <= 0) {
				return;
			}

			// Copy the original text paint values and get text width using
			// that paint:
			paint = new TextPaint(getPaint());
			// Measuring at the original size, not the current one, lets shrunk text grow back once
			// it fits again.
			paint.setTextSize(originalTextSize);
			paint.setTypeface(getTypeface());

			StaticLayout staticLayout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);

			if (staticLayout.getLineCount() > maxLines) {
				float textWidth = paint.measureText(text);

				// Estimate an upper bound for the text size that fits in maxLines lines:
				float fWidth = originalTextSize * widthLimit / textWidth * maxLines;

				// Then find the largest fitting font size by binary search
				// below the estimated size:
				float fittingSize = findFittingTextSize(fWidth);

				// Changing size only when it differs keeps each onLayout from triggering another
				// relayout forever.
				if (fittingSize != getTextSize()) {
					// Calls super to skip the override, so originalTextSize keeps the unshrunk
					// value.
					super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittingSize);

					// The relayout is posted 20 ms later rather than requested from inside
					// onLayout.
					autoSizeHandler.postDelayed(RequestLayoutTask.create(this), 20);
				}
			} else {

				if (getTextSize() != originalTextSize) {
					// Restores through super, so originalTextSize is not reassigned.
					super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);

					autoSizeHandler.postDelayed(RestoreLayoutTask.create(this), 20);
				}
			}
		}
	}

	/**
	 * Searches whole pixel sizes from 10 up to the truncated estimate: a size that overflows moves
	 * the upper bound below it, a fitting size becomes the lower bound, and the lower bound is
	 * returned. An estimate of 10 or less skips the loop and returns 10. Example with 10 to 26: 18
	 * fits, so min 18; then 22 overflows, so max 21.
	 */
	private float findFittingTextSize(float maxWidth) {
		int minTextSize = 10;
		int maxTextSize = (int) maxWidth;

		// A copy, so trial sizes never change the view's own paint.
		TextPaint paint = new TextPaint(getPaint());
		paint.setTypeface(getTypeface());
		String text = getTransformedText();

		// Get the real width limit of AutoFitTextView for searching a best matching font size:
		int widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int lines = maxLinesLimit < 1 ? 1 : maxLinesLimit;

		// Binary search between minimum and maximum text sizes for finding a best matching font size:
		while (minTextSize < maxTextSize) {
			// Addition binds tighter than the shift, so this is (min + max) halved.
			int midSize = minTextSize + maxTextSize >> 1;

			paint.setTextSize(midSize);

			StaticLayout staticLayout = new StaticLayout(text, paint, widthLimit, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);

			if (staticLayout.getLineCount() > lines) {
				maxTextSize = midSize - 1;
			} else if (midSize == minTextSize) {
				break;
			} else {
				minTextSize = midSize;
			}
		}

		return minTextSize;
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// New text may need another size; the layout pass reruns autoFitText from onLayout.
		requestLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		sizeChanged = true;
		super.onSizeChanged(w, h, oldw, oldh);

		// Only a real change in dimensions requests another layout.
		if (w != oldw || h != oldh) {
			requestLayout();
		}
	}

	/**
	 * Returns the text as drawn after any transformation method, so measurement matches what is
	 * shown; it is null when getText is null.
	 */
	private String getTransformedText() {
		String text = null;
		CharSequence charSequence = getText();

		if (charSequence != null) {
			TransformationMethod method = getTransformationMethod();

			if (method != null) {
				charSequence = method.getTransformation(charSequence, this);
			}

			text = charSequence == null ? null : charSequence.toString();
		}

		return text;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Runs after the superclass layout, so the measured width is current.
		autoFitText();
	}
}
