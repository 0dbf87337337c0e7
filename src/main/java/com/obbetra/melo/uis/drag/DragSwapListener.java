/*
 * Handles drops in a drag that carries the dragged view as its local state. If the drop target has
 * no TAG_ID tag, the dragged view is placed at the drop point and animated back to where it
 * started. Otherwise the two views trade places: each animates to the other's centred position and
 * scales to the other's on-screen size. When the dragged view's animation ends, SwapEndAction
 * reports the pair to the SwapListener. onDrag returns true for every event, so the view keeps
 * receiving drag events.
 */
package com.obbetra.melo.uis.drag;

import android.view.DragEvent;
import android.view.View;

import com.obbetra.melo.R;

public class DragSwapListener implements View.OnDragListener {
    SwapListener listener;

    public interface SwapListener {
        void onSwitch(View origin, View dest);
    }

    public DragSwapListener(SwapListener listener) {
        this.listener = listener;
    }

    // X position of the view summed up through all of its parent views.
    private float getAbsoluteX(View view) {
        // Adds each ancestor's x up the chain; for example, a view at 10 inside a parent at 50
        // gives 60.
        if (view.getParent() != null && view.getParent() instanceof View) {
            return view.getX() + getAbsoluteX((View) view.getParent());
        } else {
            return view.getX();
        }
    }

    // Y position of the view summed up through all of its parent views.
    private float getAbsoluteY(View view) {
        if (view.getParent() != null && view.getParent() instanceof View) {
            return view.getY() + getAbsoluteY((View) view.getParent());
        } else {
            return view.getY();
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                View view = (View) event.getLocalState();
                if(v == null || v.getTag(R.id.TAG_ID) == null) {
                    // The offset between the drop target and the dragged view's parent turns event
                    // coordinates, which are relative to v, into the parent's space.
                    float dx = getAbsoluteX(v) - getAbsoluteX((View) view.getParent());
                    float dy = getAbsoluteY(v) - getAbsoluteY((View) view.getParent());
                    float x = view.getX();
                    float y = view.getY();
                    // Centres the view on the drop point; for example, with dx 20, event x 100 and
                    // width 40, x becomes 100.
                    view.setX(dx + event.getX() - view.getWidth() / 2);
                    view.setY(dy + event.getY() - view.getHeight() / 2);
                    view.setVisibility(View.VISIBLE);
                    view.animate().x(x).y(y);
                } else {
                    float x = v.getX();
                    float y = v.getY();
                    float vx = view.getX();
                    float vy = view.getY();
                    float fromWidth = v.getWidth() * v.getScaleX();
                    float toWidth = view.getWidth() * view.getScaleX();
                    float fromHeight = v.getHeight() * v.getScaleY();
                    float toHeight = view.getHeight() * view.getScaleY();
                    // Keeps the centres aligned while moving v into the dragged view's spot. For
                    // example, v of width 100 and a view of width 50, both at scale 1, give v a
                    // scale of 0.5.
                    v.animate().x(vx - (v.getWidth() - view.getWidth()) / 2).y(vy - (v.getHeight() - view.getHeight()) / 2)
                            .scaleX(toWidth / fromWidth * v.getScaleX()).scaleY(toHeight / fromHeight * v.getScaleY());
                    // Event coordinates are relative to v, so adding v's position places the
                    // dragged view at the drop point in v's parent.
                    view.setX(event.getX() + x - view.getWidth() / 2);
                    view.setY(event.getY() + y - view.getHeight() / 2);
                    view.setVisibility(View.VISIBLE);
                    view.animate().x(x - (view.getWidth() - v.getWidth()) / 2).y(y - (view.getHeight() - v.getHeight()) / 2)
                            .scaleX(fromWidth / toWidth * view.getScaleX()).scaleY(fromHeight / toHeight * view.getScaleY())
                            .withEndAction(SwapEndAction.create(this, view, v));
                }
                break;

            default:
                break;
        }
        return true;
    }
}
