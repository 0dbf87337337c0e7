/*
 * Binds a RelativeLayout that holds two included card layouts, two light text views and one bold
 * text view to a TodaySet and a TodaySetViewModel through Android data binding. Setters and
 * observer callbacks OR bits into mDirtyFlags under the object lock. executeBindings() takes and
 * clears those bits, reads the first two cards and the view model's listeners, text and pick
 * state, and pushes the results into the views and both included bindings. Each light text is
 * hidden unless the pick layout is shown and its card is not deleted. The included bindings are
 * invalidated, checked for pending work and executed together with this one.
 */
package com.obbetra.melo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.TodayCard;
import com.obbetra.melo.models.TodaySet;
import com.obbetra.melo.models.viewModel.TodaySetViewModel;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.RobotoLightTextView;

public class LayerHolderTodaySetBinding extends android.databinding.ViewDataBinding {
    /**
     * Describes the two layouts embedded under the root view at index 0, out of 7 mapped view
     * slots in total.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the margin view's id to slot 6, so mapBindings can find the Space by its id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sparseIds;
    public final LayerTodayUserBinding firstCardLayout;
    public final Space marginSpace;
    private final RobotoLightTextView mboundView1;
    private final RobotoLightTextView mboundView2;
    private final NotoBoldTextView mboundView3;
    private final RelativeLayout mboundView0;
    // Bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1;
    private TodaySet mTodaySet;
    private TodaySetViewModel mViewModel;
    public final LayerTodayUserBinding secondCardLayout;

    static {
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // Both includes use the same layout. Slots 4 and 5 become firstCardLayout and
        // secondCardLayout, so swapping these numbers swaps which card executeBindings()
        // highlights.
        includes.setIncludes(0, new String[]{"layer_today_user", "layer_today_user"}, new int[]{4, 5}, new int[]{R.layout.layer_today_user, R.layout.layer_today_user});
        sparseIds = new SparseIntArray();
        sparseIds.put(R.id.margin, 6);
    }

    public LayerHolderTodaySetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable slots, which matches cases 0 to 5 in onFieldChange().
        super(bindingComponent, root, 6);
        // mapBindings walks the view tree and returns 7 entries indexed by tag or by sparseIds;
        // entries 4 and 5 hold the include bindings rather than plain views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sparseIds);
        this.secondCardLayout = (LayerTodayUserBinding) bindings[5];
        setContainedBinding(this.secondCardLayout);
        this.marginSpace = (Space) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RobotoLightTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RobotoLightTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NotoBoldTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.firstCardLayout = (LayerTodayUserBinding) bindings[4];
        setContainedBinding(this.firstCardLayout);
        setRootTag(root);
        // Sets the full-refresh bit and requests the first pass, so the views are filled even
        // before any variable is set, with null inputs at that point.
        invalidateAll();
    }

    /**
     * Sets only bit 2048, which every mask tested in executeBindings() contains, apart from
     * 1052672, whose bits are themselves derived from it. The included layouts keep their own
     * flags, so they are invalidated separately.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        this.firstCardLayout.invalidateAll();
        this.secondCardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and change callbacks write them with.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own dirty flags, so pending work in either card layout also
        // counts as pending here.
        if (this.firstCardLayout.hasPendingBindings() || this.secondCardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets callers bind by variable id without knowing this class; an unknown id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        switch (variableId) {
            case 120:
                setTodaySet((TodaySet) variable);
                return true;
            case 124:
                setViewModel((TodaySetViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTodaySet(TodaySet todaySet) {
        // Moves the observer in slot 3 onto the new object, so its property changes arrive at
        // onFieldChange case 3. Bit 8 then appears in masks 2202, 3306 and 3512, which makes the
        // pass re-read the cards and both text visibilities.
        updateRegistration(3, todaySet);
        this.mTodaySet = todaySet;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.todaySet);
        super.requestRebind();
    }

    public void setViewModel(TodaySetViewModel viewModel) {
        // Slot 5 and bit 32 feed the listener mask 2080, the text mask 2592 and every visibility
        // mask.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; fieldId is the id of the
        // changed property, and 0 means the whole object changed.
        switch (localFieldId) {
            case 0:
                return onChangeLayerFirst((LayerTodayUserBinding) object, fieldId);
            case 1:
                return onChangeCardList((TodayCard) object, fieldId);
            case 2:
                return onChangeLayerSecond((LayerTodayUserBinding) object, fieldId);
            case 3:
                return onChangeTodaySet((TodaySet) object, fieldId);
            case 4:
                return onChangeCardDeleted((TodayCard) object, fieldId);
            case 5:
                return onChangeViewModel((TodaySetViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayerFirst(LayerTodayUserBinding LayerFirst, int fieldId) {
        // Only a whole-object notification from the first include counts; it sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 holds element 0 of the cards, set in executeBindings(). Field 21 marks bit 64, which
     * only the first text's visibility masks 3306 and 3578 include.
     */
    private boolean onChangeCardList(TodayCard CardList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 21) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }

    private boolean onChangeLayerSecond(LayerTodayUserBinding LayerSecond, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeTodaySet(TodaySet TodaySet, int fieldId) {
        // Field 0 marks the whole set (bit 8). Field 10 marks bit 128, which the card-reading
        // masks 2202, 2186 and 2200 and both text visibility masks contain, so the cards are
        // fetched again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 10) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    /**
     * Despite the name, slot 4 holds element 1 of the cards (see executeBindings()). Field 21 marks
     * bit 256, which only the second text's masks 3512 and 3578 include.
     */
    private boolean onChangeCardDeleted(TodayCard CardDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 21) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
    }

    private boolean onChangeViewModel(TodaySetViewModel ViewModel, int fieldId) {
        // Field 118 sets bit 512, which only the text mask 2592 contains. Field 127 sets bit 1024,
        // which only the pick-state masks 3578, 3306, 3104 and 3512 contain, and which is absent
        // from 2202.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId != 127) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically; a change that arrives during this pass sets fresh
        // bits and causes a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean mViewModelVisiblePickReverseBoolean = false;
        int mViewModelPickLayoutAndroidVisible = 0;
        boolean mTodaySetCards0Deleted = false;
        TodayCard cardsGetElement0 = null;
        View.OnClickListener mViewModelOnSelectListener1 = null;
        View.OnClickListener mViewModelOnSelectListener2 = null;
        io.realm.RealmList<TodayCard> cards = null;
        TodaySet todaySet = this.mTodaySet;
        TodaySetViewModel viewModel = this.mViewModel;
        TodayCard cardsGetElement1 = null;
        // Mask 2202 matches when the set, its field 10, either card or the full-refresh bit
        // changed.
        if ((dirtyFlags & 2202) != 0) {
            if (todaySet != null) {
                cards = todaySet.getCards();
            }
            if ((dirtyFlags & 2186) != 0) {
                if (cards != null) {
                    // When a set is present, its card list needs at least one element here and two
                    // for get(1) below, because List.get throws IndexOutOfBoundsException on a
                    // shorter list.
                    cardsGetElement0 = cards.get(0);
                }
                // Re-registering slot 1 on the element just read keeps the observer on whichever
                // card is currently at index 0.
                updateRegistration(1, cardsGetElement0);
            }
            if ((dirtyFlags & 2200) != 0) {
                if (cards != null) {
                    cardsGetElement1 = cards.get(1);
                }
                updateRegistration(4, cardsGetElement1);
            }
        }
        String mViewModelText = null;
        if ((dirtyFlags & 4090) != 0) {
            // Listeners are read only on a view model or full change; a null view model leaves
            // both null, and they are passed on as null to the includes.
            if ((dirtyFlags & 2080) != 0 && viewModel != null) {
                mViewModelOnSelectListener1 = viewModel.getOnSelectListener1();
                mViewModelOnSelectListener2 = viewModel.getOnSelectListener2();
            }
            if ((dirtyFlags & 3578) != 0) {
                // A missing view model counts the same as a hidden pick layout.
                if (viewModel == null || !viewModel.isVisiblePick()) {
                    mViewModelVisiblePickReverseBoolean = true;
                } else {
                    mViewModelVisiblePickReverseBoolean = false;
                }
                // Chooses derived bit 4096 when the pick layout is shown, which makes the block
                // below read card 0's deleted state.
                if ((dirtyFlags & 3306) != 0) {
                    if (mViewModelVisiblePickReverseBoolean) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if ((dirtyFlags & 3104) != 0) {
                    if (mViewModelVisiblePickReverseBoolean) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                if ((dirtyFlags & 3512) != 0) {
                    if (mViewModelVisiblePickReverseBoolean) {
                        dirtyFlags |= 2097152;
                    } else {
                        dirtyFlags |= 1048576;
                    }
                }
                if ((dirtyFlags & 3104) != 0) {
                    if (mViewModelVisiblePickReverseBoolean) {
                        // 8 is View.GONE and 0 is View.VISIBLE: the bold text is shown only while
                        // the pick layout is shown.
                        mViewModelPickLayoutAndroidVisible = 8;
                    } else {
                        mViewModelPickLayoutAndroidVisible = 0;
                    }
                }
            }
            // A null view model gives null text for both light texts.
            if ((dirtyFlags & 2592) != 0 && viewModel != null) {
                mViewModelText = viewModel.getText();
            }
        }
        boolean mTodaySetCards1Deleted = false;
        // The deleted state of a card is only read while the pick layout is shown
        if ((dirtyFlags & 1052672) != 0) {
            // Example: if only bit 1024 is dirty, mask 2202 misses, so cards is still null at this
            // point; if the pick is visible, bit 4096 brings this block in to load the list and
            // card 0.
            if (todaySet != null) {
                cards = todaySet.getCards();
            }
            if ((dirtyFlags & 4096) != 0) {
                if (cards != null) {
                    cardsGetElement0 = cards.get(0);
                }
                updateRegistration(1, cardsGetElement0);
                if (cardsGetElement0 != null) {
                    // A null card leaves its deleted state false, so its text stays visible.
                    mTodaySetCards0Deleted = cardsGetElement0.isDeleted();
                }
            }
            if ((dirtyFlags & 1048576) != 0) {
                if (cards != null) {
                    cardsGetElement1 = cards.get(1);
                }
                updateRegistration(4, cardsGetElement1);
                if (cardsGetElement1 != null) {
                    mTodaySetCards1Deleted = cardsGetElement1.isDeleted();
                }
            }
        }
        int mboundView1Visibility = 0;
        if ((dirtyFlags & 3306) != 0) {
            // A hidden pick layout is treated as a deleted card, so the text gets View.GONE
            // whatever the card says.
            if (mViewModelVisiblePickReverseBoolean) {
                mTodaySetCards0Deleted = true;
            }
            if ((dirtyFlags & 3306) != 0) {
                if (mTodaySetCards0Deleted) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            // Example: pick shown and card 0 not deleted gives 0 (visible); pick shown and card 0
            // deleted gives 8 (gone).
            if (mTodaySetCards0Deleted) {
                mboundView1Visibility = 8;
            } else {
                mboundView1Visibility = 0;
            }
        }
        int mboundView2Visibility = 0;
        if ((dirtyFlags & 3512) != 0) {
            if (mViewModelVisiblePickReverseBoolean) {
                mTodaySetCards1Deleted = true;
            }
            if ((dirtyFlags & 3512) != 0) {
                if (mTodaySetCards1Deleted) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if (mTodaySetCards1Deleted) {
                mboundView2Visibility = 8;
            } else {
                mboundView2Visibility = 0;
            }
        }
        // The highlight depends on no variable, so it is set only on a full refresh: the first
        // card on, the second off.
        if ((dirtyFlags & 2048) != 0) {
            this.secondCardLayout.setHighlighted(false);
            this.firstCardLayout.setHighlighted(true);
        }
        if ((dirtyFlags & 2200) != 0) {
            // With no set, the second card layout receives null.
            this.secondCardLayout.setTodayCard(cardsGetElement1);
        }
        if ((dirtyFlags & 2080) != 0) {
            this.secondCardLayout.setClickListener(mViewModelOnSelectListener2);
            this.firstCardLayout.setClickListener(mViewModelOnSelectListener1);
        }
        if ((dirtyFlags & 2592) != 0) {
            // Both light texts receive the same string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mViewModelText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mViewModelText);
        }
        if ((dirtyFlags & 3306) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 3512) != 0) {
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
        if ((dirtyFlags & 3104) != 0) {
            this.mboundView3.setVisibility(mViewModelPickLayoutAndroidVisible);
        }
        if ((dirtyFlags & 2186) != 0) {
            this.firstCardLayout.setTodayCard(cardsGetElement0);
        }
        // The includes run after their card, listener and highlight were set above, so they show
        // this pass's values.
        executeBindingsOn(this.firstCardLayout);
        executeBindingsOn(this.secondCardLayout);
    }

    public static LayerHolderTodaySetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check confirms the view was inflated from the matching layout; any other tag
        // raises a RuntimeException that includes the actual tag.
        if ("layout/layer_holder_todayset_0".equals(view.getTag())) {
            return new LayerHolderTodaySetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
