/*
 * Turns a view model, a tips key and a click handler into the state of a screen with six photo
 * views, six slot badges, three tip images and an action button. Setters and observable change
 * callbacks OR bits into one shared dirtyFlags mask under the object lock and ask for a rebind.
 * executeBindings then takes and clears that mask and recomputes only the views whose bits are
 * set. Each photo view shows the ObservableField at photos[getIndex(slot)], and the binding keeps
 * listening to those six fields plus the view model. Clicks and long clicks come back through
 * numbered callback objects and are forwarded to the click handler or the view model.
 */
package com.obbetra.melo.databinding;

import android.databinding.ObservableField;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.buttons.RobotoBoldButton;

import java.util.List;
import java.util.Locale;

/**
 * Listens for the numbered click and long-click callbacks, so one instance serves all thirteen
 * view listeners.
 */
public class FragmentPhotoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnLongClickListener.Listener {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding tag to their slots in the array from mapBindings; it is
     * filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every view field is final and is read once in the constructor from a fixed slot of the
     * mapBindings array.
     */
    public final RobotoBoldButton actionButton;
    public final Guideline guidelineVertical1;
    public final Guideline guidelineVertical2;
    public final ResizableImageView photoView0;
    public final ResizableImageView photoView1;
    public final ResizableImageView photoView2;
    public final ResizableImageView photoView3;
    public final ResizableImageView photoView4;
    public final ResizableImageView photoView5;
    public final ConstraintLayout imageLayer;
    /**
     * Badge n (1 to 6) is hidden once the view model's photoCount exceeds n-1; see
     * executeBindings.
     */
    public final ResizableImageView photoSlotBadge1;
    public final ResizableImageView photoSlotBadge2;
    public final ResizableImageView photoSlotBadge3;
    public final ResizableImageView photoSlotBadge4;
    public final ResizableImageView photoSlotBadge5;
    public final ResizableImageView photoSlotBadge6;
    public final RelativeLayout rootLayout;
    /**
     * The three tip images are reloaded only when bit 0x100 (tips key) or 0x400 (full invalidate)
     * is set.
     */
    public final ResizableImageView tipImage1;
    public final ResizableImageView tipImage2;
    public final ResizableImageView tipImage3;
    /**
     * Written by setTipsKey and formatted into the tip image addresses; a null key is formatted as
     * the text "null".
     */
    private String tipsKey;
    /**
     * Each callback object carries a source id and calls back into _internalCallbackOnClick or
     * _internalCallbackOnLongClick with it; they read clickHandler and viewModel only when the
     * event fires.
     */
    private final View.OnClickListener clickCallback8;
    private final View.OnClickListener clickCallback12;
    private final View.OnLongClickListener longClickCallback11;
    /**
     * Read by the action button's callback at click time, so a new handler takes effect without
     * any view being rebound.
     */
    private View.OnClickListener clickHandler;
    private final View.OnClickListener clickCallback1;
    private final View.OnLongClickListener longClickCallback13;
    private final View.OnClickListener clickCallback6;
    private final View.OnLongClickListener longClickCallback9;
    private final View.OnLongClickListener longClickCallback7;
    private final View.OnClickListener clickCallback10;
    private final View.OnClickListener clickCallback4;
    private final View.OnLongClickListener longClickCallback5;
    private final View.OnClickListener clickCallback2;
    private final View.OnLongClickListener longClickCallback3;
    /**
     * Observed under registration id 6, so its own property changes arrive in onChangeViewModel.
     */
    private UserViewModel viewModel;
    /**
     * Bits: 0x1-0x20 are the photo fields of registrations 0-5, 0x40 view model, 0x80 click
     * handler, 0x100 tips key, 0x200 view model property 91, 0x400 full invalidate; all access is
     * under this object's lock, and the constructor's invalidateAll replaces the starting -1 with
     * 0x400.
     */
    private long dirtyFlags = -1;

    static {
        // These three views have no binding tag, so they take slots 17-19 after the tagged views
        // in slots 0-16, giving the 20 slots passed to mapBindings.
        sViewsWithIds.put(R.id.image_layer, 17);
        sViewsWithIds.put(R.id.guide_vertical1, 18);
        sViewsWithIds.put(R.id.guide_vertical2, 19);
    }

    public FragmentPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable registrations; ids 0-6 are the ones later passed to
        // updateRegistration.
        super(bindingComponent, root, 7);
        // Collects 20 view references from the root's hierarchy, by tag for slots 0-16 and by
        // sViewsWithIds for 17-19.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.actionButton = (RobotoBoldButton) bindings[1];
        // Clears the tag mapBindings used to locate this view now that the reference is held.
        this.actionButton.setTag(null);
        this.guidelineVertical1 = (Guideline) bindings[18];
        this.guidelineVertical2 = (Guideline) bindings[19];
        this.photoView0 = (ResizableImageView) bindings[8];
        // Photo views get their slot number as a string tag, "0" through "5", instead of having
        // the tag cleared.
        this.photoView0.setTag("0");
        this.photoView1 = (ResizableImageView) bindings[9];
        this.photoView1.setTag("1");
        this.photoView2 = (ResizableImageView) bindings[10];
        this.photoView2.setTag("2");
        this.photoView3 = (ResizableImageView) bindings[11];
        this.photoView3.setTag("3");
        this.photoView4 = (ResizableImageView) bindings[12];
        this.photoView4.setTag("4");
        this.photoView5 = (ResizableImageView) bindings[13];
        this.photoView5.setTag("5");
        this.imageLayer = (ConstraintLayout) bindings[17];
        this.photoSlotBadge1 = (ResizableImageView) bindings[2];
        this.photoSlotBadge1.setTag(null);
        this.photoSlotBadge2 = (ResizableImageView) bindings[3];
        this.photoSlotBadge2.setTag(null);
        this.photoSlotBadge3 = (ResizableImageView) bindings[4];
        this.photoSlotBadge3.setTag(null);
        this.photoSlotBadge4 = (ResizableImageView) bindings[5];
        this.photoSlotBadge4.setTag(null);
        this.photoSlotBadge5 = (ResizableImageView) bindings[6];
        this.photoSlotBadge5.setTag(null);
        this.photoSlotBadge6 = (ResizableImageView) bindings[7];
        this.photoSlotBadge6.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipImage1 = (ResizableImageView) bindings[14];
        this.tipImage1.setTag(null);
        this.tipImage2 = (ResizableImageView) bindings[15];
        this.tipImage2.setTag(null);
        this.tipImage3 = (ResizableImageView) bindings[16];
        this.tipImage3.setTag(null);
        // Attaches this binding to the root so it can be found again from the view.
        setRootTag(root);
        // Callback ids: 1 is the action button; even ids 2-12 are clicks on slot id/2-1; odd ids
        // 3-13 are long clicks on slot (id-3)/2. For example, id 8 is a click on slot 3 and id 9 a
        // long click on slot 3.
        this.clickCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.clickCallback12 = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.longClickCallback11 = new android.databinding.generated.callback.OnLongClickListener(this, 11);
        this.clickCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.longClickCallback13 = new android.databinding.generated.callback.OnLongClickListener(this, 13);
        this.clickCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.longClickCallback9 = new android.databinding.generated.callback.OnLongClickListener(this, 9);
        this.longClickCallback7 = new android.databinding.generated.callback.OnLongClickListener(this, 7);
        this.clickCallback10 = new android.databinding.generated.callback.OnClickListener(this, 10);
        this.clickCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.longClickCallback5 = new android.databinding.generated.callback.OnLongClickListener(this, 5);
        this.clickCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.longClickCallback3 = new android.databinding.generated.callback.OnLongClickListener(this, 3);
        // Called last so the first pass sees every view and callback assigned and sets all bits
        // through 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs, because 0x400 appears in every mask executeBindings tests and
        // so already stands for every view.
        synchronized(this) {
            dirtyFlags = 1024;
        }
        // Schedules executeBindings; the dirty bits decide what that pass touches.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x80 from setClickHandler, even though no view depends
            // on it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than the three handled leave variableSet false, so the caller learns this
        // binding has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 16 :
                setTipsKey((String) variable);
                break;
            case 81 :
                setClickHandler((android.view.View.OnClickListener) variable);
                break;
            case 124 :
                setViewModel((com.obbetra.melo.models.viewModel.UserViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the handler before marking bit 0x80, so a click that arrives right after this call
     * already sees it.
     */
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
                dirtyFlags |= 0x80;
        }
        // The property id notified here is BR.clickListener, not a name matching this setter.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Marks bit 0x100, which, together with 0x400, forms the 0x500 mask that rebuilds the three
     * tip image addresses.
     */
    public void setTipsKey(String tipsKey) {
        this.tipsKey = tipsKey;
        synchronized(this) {
                dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.tipId);
        super.requestRebind();
    }

    public void setViewModel(UserViewModel viewModel) {
        // Moves observation under id 6 from the old model to the new one before the field is
        // replaced, so later changes on the old model no longer mark this binding dirty.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
                // Bit 0x40 is in every slot mask and in the badge mask, so a new model redoes
                // photoCount, all six badges and all six photo views.
                dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoto0((android.databinding.ObservableField<Photo>) object, fieldId);
            case 1 :
                return onChangePhoto1((android.databinding.ObservableField<Photo>) object, fieldId);
            case 2 :
                return onChangePhoto2((android.databinding.ObservableField<Photo>) object, fieldId);
            case 3 :
                return onChangePhoto3((android.databinding.ObservableField<Photo>) object, fieldId);
            case 4 :
                return onChangePhoto4((android.databinding.ObservableField<Photo>) object, fieldId);
            case 5 :
                return onChangePhoto5((android.databinding.ObservableField<Photo>) object, fieldId);
            case 6 :
                return onChangeViewModel((com.obbetra.melo.models.viewModel.UserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Registration 0 holds photos[getIndex(3)], so bit 0x1 redoes only photoView3 (mask 0x441);
     * field id 0 is the id an ObservableField reports when its value is set.
     */
    private boolean onChangePhoto0(android.databinding.ObservableField<Photo> Photo0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 1 holds photos[getIndex(1)]; bit 0x2 redoes only photoView1 (mask 0x442).
     */
    private boolean onChangePhoto1(android.databinding.ObservableField<Photo> Photo1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 2 holds photos[getIndex(4)]; bit 0x4 redoes only photoView4 (mask 0x444).
     */
    private boolean onChangePhoto2(android.databinding.ObservableField<Photo> Photo2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 3 holds photos[getIndex(2)]; bit 0x8 redoes only photoView2 (mask 0x448).
     */
    private boolean onChangePhoto3(android.databinding.ObservableField<Photo> Photo3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 4 holds photos[getIndex(0)]; bit 0x10 redoes only photoView0 (mask 0x450).
     */
    private boolean onChangePhoto4(android.databinding.ObservableField<Photo> Photo4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Registration 5 holds photos[getIndex(5)]; bit 0x20 redoes only photoView5 (mask 0x460).
     */
    private boolean onChangePhoto5(android.databinding.ObservableField<Photo> Photo5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 marks a change of the whole model (0x40), which redoes everything that depends on
     * it. Property 91 sets 0x200, which appears only in the 0x640 and 0x67f masks, so only
     * photoCount and the badges are redone. Other ids are ignored.
     */
    private boolean onChangeViewModel(UserViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
            case 91: {
                synchronized(this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // A local copy shadows the field so the rest of the pass tests a stable snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change made during this pass
            // sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start at 0 or null. With a null view model, photoCount stays 0 and every getIndex
        // result is 0.
        int photoCount = 0;
        int viewIndex3Integer = 0;
        String tipImage1Url = null;
        int viewIndex5Integer = 0;
        int viewIndex1Integer = 0;
        Photo photo3 = null;
        Photo photo1 = null;
        String tipImage2Url = null;
        List<ObservableField<Photo>> photos = null;
        View.OnClickListener clickHandler = this.clickHandler;
        String tipsKey = this.tipsKey;
        String tipImage3Url = null;
        UserViewModel viewModel = this.viewModel;

        // Mask 0x500 means the tips key changed or there is a full invalidate. One pattern is
        // filled with the key and the numbers 1, 2 and 3; Locale.ROOT keeps the digits
        // unlocalized.
        if ((dirtyFlags & 0x500L) != 0) {
            tipImage1Url = String.format(Locale.ROOT, "https://static.example/tips/%s/%d.jpg", tipsKey, 1);
            tipImage2Url = String.format(Locale.ROOT, "https://static.example/tips/%s/%d.jpg", tipsKey, 2);
            tipImage3Url = String.format(Locale.ROOT, "https://static.example/tips/%s/%d.jpg", tipsKey, 3);
        }
        Photo photo2;
        Photo photo0;
        Photo photo4;
        int photoSlotBadge2Visibility;
        int photoSlotBadge1Visibility;
        Photo photo5;
        int photoSlotBadge3Visibility;
        int photoSlotBadge6Visibility;
        int photoSlotBadge4Visibility;
        int photoSlotBadge5Visibility;
        // Mask 0x67f covers every input except the click handler and the tips key, so any photo
        // field, the model, property 91 or a full invalidate enters here.
        if ((dirtyFlags & 0x67fL) != 0) {
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    // read viewModel.photoCount
                    photoCount = viewModel.getPhotoCount();
                }
                // Badge n becomes INVISIBLE when photoCount > n-1, and VISIBLE otherwise. For
                // example, photoCount 2 hides badges 1 and 2 and shows 3-6; a null model gives 0
                // and shows all six.
                boolean viewModelPhotoCountInt3 = photoCount > 3;
                boolean viewModelPhotoCountInt4 = photoCount > 4;
                boolean viewModelPhotoCountInt1 = photoCount > 1;
                boolean viewModelPhotoCountInt5 = photoCount > 5;
                boolean viewModelPhotoCountInt2 = photoCount > 2;
                boolean viewModelPhotoCountInt0 = photoCount > 0;
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt3) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt4) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt1) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt5) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt2) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModelPhotoCountInt0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.photoCount > 3 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge4Visibility = viewModelPhotoCountInt3 ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.photoCount > 4 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge5Visibility = viewModelPhotoCountInt4 ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.photoCount > 1 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge2Visibility = viewModelPhotoCountInt1 ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.photoCount > 5 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge6Visibility = viewModelPhotoCountInt5 ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.photoCount > 2 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge3Visibility = viewModelPhotoCountInt2 ? View.INVISIBLE : View.VISIBLE;
                // read viewModel.photoCount > 0 ? View.INVISIBLE : View.VISIBLE
                photoSlotBadge1Visibility = viewModelPhotoCountInt0 ? View.INVISIBLE : View.VISIBLE;
            } else {
                // These placeholder values are never written to a view, because the badges are
                // updated only under the same 0x640 mask.
                photoSlotBadge5Visibility = 0;
                photoSlotBadge4Visibility = 0;
                photoSlotBadge1Visibility = 0;
                photoSlotBadge2Visibility = 0;
                photoSlotBadge6Visibility = 0;
                photoSlotBadge3Visibility = 0;
            }
            // Each slot's index is read only under that slot's mask and only from a non-null
            // model; otherwise it stays 0.
            if ((dirtyFlags & 0x441L) != 0 && viewModel != null) {
                // read viewModel.getIndex(3)
                viewIndex3Integer = viewModel.getIndex(3);
            }
            if ((dirtyFlags & 0x460L) != 0 && viewModel != null) {
                // read viewModel.getIndex(5)
                viewIndex5Integer = viewModel.getIndex(5);
            }
            if ((dirtyFlags & 0x442L) != 0 && viewModel != null) {
                // read viewModel.getIndex(1)
                viewIndex1Integer = viewModel.getIndex(1);
            }
            // The list is read only when a photo bit, the model bit or the full bit is set; it is
            // taken directly from the model's public photos field.
            if ((dirtyFlags & 0x47fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.photos
                    photos = viewModel.photos;
                }
                // For slot 3, the field at photos[getIndex(3)] is looked up. Registration 0 is
                // then pointed at it, so a later set on that field redoes photoView3 alone.
                if ((dirtyFlags & 0x441L) != 0) {
                    ObservableField<Photo> viewModelPhotosViewIndex3;
                    if (photos != null) {
                        // read viewModel.photos[viewModel.getIndex(3)]
                        viewModelPhotosViewIndex3 = getFromList(photos, viewIndex3Integer);
                    } else {
                        viewModelPhotosViewIndex3 = null;
                    }
                    // Re-registering on every pass follows the index: if getIndex(3) now names
                    // another list entry, observation moves to that entry's field.
                    updateRegistration(0, viewModelPhotosViewIndex3);
                    if (viewModelPhotosViewIndex3 != null) {
                        photo3 = viewModelPhotosViewIndex3.get();
                    }
                }
                if ((dirtyFlags & 0x442L) != 0) {
                    ObservableField<Photo> viewModelPhotosViewIndex1;
                    if (photos != null) {
                        // read viewModel.photos[viewModel.getIndex(1)]
                        viewModelPhotosViewIndex1 = getFromList(photos, viewIndex1Integer);
                    } else {
                        viewModelPhotosViewIndex1 = null;
                    }
                    updateRegistration(1, viewModelPhotosViewIndex1);
                    // photo1 keeps its null default when the field is missing, since it was
                    // initialized null above.
                    if (viewModelPhotosViewIndex1 != null) {
                        photo1 = viewModelPhotosViewIndex1.get();
                    }
                }
                if ((dirtyFlags & 0x460L) != 0) {
                    ObservableField<Photo> viewModelPhotosViewIndex5;
                    if (photos != null) {
                        // read viewModel.photos[viewModel.getIndex(5)]
                        viewModelPhotosViewIndex5 = getFromList(photos, viewIndex5Integer);
                    } else {
                        viewModelPhotosViewIndex5 = null;
                    }
                    updateRegistration(5, viewModelPhotosViewIndex5);
                    if (viewModelPhotosViewIndex5 != null) {
                        // The Photo value is read from the field now, so the view shows its
                        // current content at bind time.
                        photo5 = viewModelPhotosViewIndex5.get();
                    } else {
                        photo5 = null;
                    }
                } else {
                    photo5 = null;
                }
            } else {
                // Without any of the 0x47f bits, every slot mask below is also unset, so the null
                // photos value only keeps the slot blocks consistent.
                photo1 = null;
                photo3 = null;
                photo5 = null;
                photos = null;
            }
            if ((dirtyFlags & 0x448L) != 0) {
                // Slot 2 reads its index inline, with a fallback of 0 for a null model; otherwise
                // it follows the same lookup, register and read steps as slot 3.
                int viewIndex2Integer = viewModel != null ? viewModel.getIndex(2) : 0;
                ObservableField<Photo> viewModelPhotosViewIndex2;
                if (photos != null) {
                    // read viewModel.photos[viewModel.getIndex(2)]
                    viewModelPhotosViewIndex2 = getFromList(photos, viewIndex2Integer);
                } else {
                    viewModelPhotosViewIndex2 = null;
                }
                // Registration 3 belongs to slot 2, so onChangePhoto3 and bit 0x8 drive
                // photoView2.
                updateRegistration(3, viewModelPhotosViewIndex2);
                if (viewModelPhotosViewIndex2 != null) {
                    photo2 = viewModelPhotosViewIndex2.get();
                } else {
                    photo2 = null;
                }
            } else {
                photo2 = null;
            }
            if ((dirtyFlags & 0x444L) != 0) {
                // Slot 4 follows the same steps, using registration 2 and bit 0x4.
                int viewIndex4Integer = viewModel != null ? viewModel.getIndex(4) : 0;
                ObservableField<Photo> viewModelPhotosViewIndex4;
                if (photos != null) {
                    // read viewModel.photos[viewModel.getIndex(4)]
                    viewModelPhotosViewIndex4 = getFromList(photos, viewIndex4Integer);
                } else {
                    viewModelPhotosViewIndex4 = null;
                }
                updateRegistration(2, viewModelPhotosViewIndex4);
                if (viewModelPhotosViewIndex4 != null) {
                    photo4 = viewModelPhotosViewIndex4.get();
                } else {
                    photo4 = null;
                }
            } else {
                photo4 = null;
            }
            if ((dirtyFlags & 0x450L) != 0) {
                // Slot 0 follows the same steps, using registration 4 and bit 0x10.
                int viewIndex0Integer = viewModel != null ? viewModel.getIndex(0) : 0;
                ObservableField<Photo> viewModelPhotosViewIndex0;
                if (photos != null) {
                    // read viewModel.photos[viewModel.getIndex(0)]
                    viewModelPhotosViewIndex0 = getFromList(photos, viewIndex0Integer);
                } else {
                    viewModelPhotosViewIndex0 = null;
                }
                updateRegistration(4, viewModelPhotosViewIndex0);
                if (viewModelPhotosViewIndex0 != null) {
                    photo0 = viewModelPhotosViewIndex0.get();
                } else {
                    photo0 = null;
                }
            } else {
                photo0 = null;
            }
        } else {
            // Nothing this branch covers changed. These values are never read, because each later
            // mask that uses them lies inside 0x67f.
            photo2 = null;
            photoSlotBadge3Visibility = 0;
            photoSlotBadge6Visibility = 0;
            photo4 = null;
            photoSlotBadge2Visibility = 0;
            photo1 = null;
            photo0 = null;
            photoSlotBadge1Visibility = 0;
            photoSlotBadge4Visibility = 0;
            photoSlotBadge5Visibility = 0;
            photo5 = null;
            photo3 = null;
        }
        // Listeners are attached only on a full invalidate, in practice once after construction.
        // They stay valid because each callback reads clickHandler and viewModel when the event
        // fires.
        if ((dirtyFlags & 0x400L) != 0) {
            this.actionButton.setOnClickListener(this.clickCallback1);
            this.photoView0.setOnClickListener(this.clickCallback2);
            this.photoView0.setOnLongClickListener(this.longClickCallback3);
            this.photoView1.setOnClickListener(this.clickCallback4);
            this.photoView1.setOnLongClickListener(this.longClickCallback5);
            this.photoView2.setOnClickListener(this.clickCallback6);
            this.photoView2.setOnLongClickListener(this.longClickCallback7);
            this.photoView3.setOnClickListener(this.clickCallback8);
            this.photoView3.setOnLongClickListener(this.longClickCallback9);
            this.photoView4.setOnClickListener(this.clickCallback10);
            this.photoView4.setOnLongClickListener(this.longClickCallback11);
            this.photoView5.setOnClickListener(this.clickCallback12);
            this.photoView5.setOnLongClickListener(this.longClickCallback13);
        }
        // Each photo view is redrawn only under its own slot mask; setPhoto receives null when the
        // model, list, field or value is missing.
        if ((dirtyFlags & 0x450L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView0, photo0);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView1, photo1);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView2, photo2);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView3, photo3);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView4, photo4);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setPhoto(this.photoView5, photo5);
        }
        // The badges are written together under 0x640, so a change to photoCount or property 91
        // updates all six at once.
        if ((dirtyFlags & 0x640L) != 0) {
            this.photoSlotBadge1.setVisibility(photoSlotBadge1Visibility);
            this.photoSlotBadge2.setVisibility(photoSlotBadge2Visibility);
            this.photoSlotBadge3.setVisibility(photoSlotBadge3Visibility);
            this.photoSlotBadge4.setVisibility(photoSlotBadge4Visibility);
            this.photoSlotBadge5.setVisibility(photoSlotBadge5Visibility);
            this.photoSlotBadge6.setVisibility(photoSlotBadge6Visibility);
        }
        // Each tip image gets the address built above, or null if the key was never set when a
        // full invalidate runs.
        if ((dirtyFlags & 0x500L) != 0) {
            com.obbetra.melo.utils.binding.BindingAdapters.setImageUriOrEmpty(this.tipImage1, tipImage1Url);
            com.obbetra.melo.utils.binding.BindingAdapters.setImageUriOrEmpty(this.tipImage2, tipImage2Url);
            com.obbetra.melo.utils.binding.BindingAdapters.setImageUriOrEmpty(this.tipImage3, tipImage3Url);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is the action button; the click is dropped when no handler is set.
            case 1: {
                // localize variables for thread safety
                // clickHandler
                android.view.View.OnClickListener clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // Checks the local copy so the handler cannot become null between the check and
                // the call.
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 is a click on photoView0. The slot's list index is read from the model at click
            // time, so it follows any remapping since the last bind.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(0)
                int viewModelGetIndex0 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex0 = viewModel.getIndex(0);

                    // Passes the clicked view and the mapped list index, not the slot number, to
                    // the model.
                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex0);
                }
                break;
            }
            // Id 4 is a click on photoView1, forwarded with getIndex(1).
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(1)
                int viewModelGetIndex1 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex1 = viewModel.getIndex(1);

                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex1);
                }
                break;
            }
            // Id 6 is a click on photoView2, forwarded with getIndex(2).
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(2)
                int viewModelGetIndex2 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex2 = viewModel.getIndex(2);

                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex2);
                }
                break;
            }
            // Id 8 is a click on photoView3, forwarded with getIndex(3).
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(3)
                int viewModelGetIndex3 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex3 = viewModel.getIndex(3);

                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex3);
                }
                break;
            }
            // Id 10 is a click on photoView4, forwarded with getIndex(4).
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(4)
                int viewModelGetIndex4 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex4 = viewModel.getIndex(4);

                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex4);
                }
                break;
            }
            // Id 12 is a click on photoView5, forwarded with getIndex(5).
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(5)
                int viewModelGetIndex5 = 0;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex5 = viewModel.getIndex(5);

                    viewModel.onClickImage(callbackArg_0, viewModelGetIndex5);
                }
                break;
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 3 is a long click on photoView0; the index is read at event time, as with clicks.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(0)
                int viewModelGetIndex0 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex0 = viewModel.getIndex(0);

                    // Returns straight out of the switch, so break is reached only on the
                    // null-model path.
                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex0);
                }
                break;
            }
            // Id 5 is a long click on photoView1, forwarded with getIndex(1).
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(1)
                int viewModelGetIndex1 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex1 = viewModel.getIndex(1);

                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex1);
                }
                break;
            }
            // Id 7 is a long click on photoView2, forwarded with getIndex(2).
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(2)
                int viewModelGetIndex2 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex2 = viewModel.getIndex(2);

                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex2);
                }
                break;
            }
            // Id 9 is a long click on photoView3, forwarded with getIndex(3).
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(3)
                int viewModelGetIndex3 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex3 = viewModel.getIndex(3);

                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex3);
                }
                break;
            }
            // Id 11 is a long click on photoView4, forwarded with getIndex(4).
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(4)
                int viewModelGetIndex4 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex4 = viewModel.getIndex(4);

                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex4);
                }
                break;
            }
            // Id 13 is a long click on photoView5, forwarded with getIndex(5).
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obbetra.melo.models.viewModel.UserViewModel viewModel = this.viewModel;
                // viewModel.getIndex(5)
                int viewModelGetIndex5 = 0;



                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelGetIndex5 = viewModel.getIndex(5);

                    return viewModel.onLongClickImage(callbackArg_0, viewModelGetIndex5);
                }
                break;
            }
        }
        // Reached for a null model or any id not listed, leaving the long click unconsumed.
        return false;
    }
    /**
     * Accepts only a root whose tag marks it as this layout, and builds a new binding over it.
     */
    public static FragmentPhotoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_photo_0".equals(view.getTag())) {
            // A missing or different tag throws a RuntimeException that includes the tag found,
            // before any view lookup is attempted.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, creates the callbacks and calls invalidateAll, so the
        // first pass is already requested when this returns.
        return new FragmentPhotoBinding(bindingComponent, view);
    }

}
