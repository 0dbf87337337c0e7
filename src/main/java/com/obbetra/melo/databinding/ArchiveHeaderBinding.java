/*
 * Binds a header row's title text and action text to three inputs: a title string, a click
 * listener and an observable HeaderWrapper group. Each setter and each observed group change ORs a
 * bit into dirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose masks match. The group is watched through slot 0, so its property
 * changes arrive in onGroupChanged without any setter call. Clicks on the action text pass through
 * one fixed handler that looks up the current listener at click time.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.HeaderWrapper;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;

/**
 * Data binding class for layer_holder_archive_header.
 *
 * Displays a title and an action text whose colors follow the collapsed state of the group.
 */
public class ArchiveHeaderBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final NotoRegularTextView actionText;
    /**
     * Fixed callback with source id 1 that forwards to _internalCallbackOnClick; it is attached
     * only on a full rebind, so replacing clickListener needs no view update.
     */
    private final View.OnClickListener clickHandler;
    /**
     * Pending work bits: 1 group replaced, 2 title, 4 click listener, 8 group field 20 changed, 16
     * full rebind; every write happens under synchronized(this).
     */
    private long dirtyFlags;
    private String title;
    public final NotoBoldTextView titleText;
    private View.OnClickListener clickListener;
    private HeaderWrapper group;
    private final RelativeLayout rootLayout;

    public ArchiveHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 is the number of observable slots; slot 0 holds the group.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;

        // Index 0 is the root layout, 1 the action text and 2 the title text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.titleText = (NotoBoldTextView) bindings[2];
        this.titleText.setTag(null);
        this.actionText = (NotoRegularTextView) bindings[1];
        this.actionText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickHandler = new OnClickListener(this, 1);
        // Leaves only bit 16 set, so the first executeBindings fills the title, installs the click
        // handler and applies the colors.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 16 is in every mask of executeBindings (25, 18 and
            // 16), so it alone forces every branch.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable was not taken; a known id
        // given the wrong type fails with ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 77:
                setClickListener((View.OnClickListener) variable);
                break;
            case 88:
                setTitle((String) variable);
                break;
            case 131:
                setGroup((HeaderWrapper) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setGroup(HeaderWrapper group) {
        // Moves observation of slot 0 to the new group so its later property changes reach
        // onGroupChanged.
        updateRegistration(0, group);
        this.group = group;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Bit 4 sits in no mask of executeBindings because the handler reads this field at click
        // time; only the stored reference matters.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGroupChanged((HeaderWrapper) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true reports the change as relevant so a rebind follows; field 0 counts as a
     * replaced group (bit 1) and field 20 sets bit 8, and both bits fall in mask 25, which
     * recolors the action text.
     */
    private boolean onGroupChanged(HeaderWrapper headerWrapper, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 20:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a setter running during binding sets fresh
            // bits for the next pass instead of having them wiped.
            this.dirtyFlags = 0;
        }
        HeaderWrapper group = this.group;
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        int groupActionTextColor = 0;
        Drawable groupActionTextDrawable = null;
        // Mask 25 joins bits 1, 8 and 16, every reason the group's expanded state may have
        // changed.
        if ((dirtyFlags & 25) != 0) {
            // A missing group counts as collapsed
            boolean collapsed = group != null ? !group.isExpanded() : true;
            if ((dirtyFlags & 25) != 0) {
                if (collapsed) {
                    dirtyFlags = dirtyFlags | 64 | 256;
                } else {
                    dirtyFlags = dirtyFlags | 32 | 128;
                }
            }
            // Example: an expanded group gives the cornflower background with white text; a
            // collapsed or null group gives the pale grey background with cool_grey_four text.
            groupActionTextDrawable = collapsed ? getDrawableFromResource(this.actionText, R.drawable.box_round_palegreysixteen) : getDrawableFromResource(this.actionText, R.drawable.box_round_cornflower);
            groupActionTextColor = collapsed ? getColorFromResource(this.actionText, R.color.cool_grey_four) : getColorFromResource(this.actionText, R.color.white);
        }
        // Mask 18 is bits 2 and 16; setTitle alone leaves flags at 2, so only this branch runs and
        // the colors and listener stay untouched.
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 16) != 0) {
            this.actionText.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 25) != 0) {
            this.actionText.setTextColor(groupActionTextColor);
            ViewBindingAdapter.setBackground(this.actionText, groupActionTextDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no listener set, the click does nothing.
        View.OnClickListener clickListener = this.clickListener;
        boolean z = clickListener != null;
        if (z) {
            clickListener.onClick(view);
        }
    }

    public static ArchiveHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view raises a
        // RuntimeException showing the tag found.
        if ("layout/layer_holder_archive_header_0".equals(view.getTag())) {
            return new ArchiveHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
