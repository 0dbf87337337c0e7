/*
 * Binds one match row: the matched user's first photo, blurred while the view model is locked, the
 * nickname, a lock icon, and a count label. The count label is shown only for lockable rows that
 * are not locked. Setters and observer callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings() takes and clears them under the lock, derives the view values and touches only
 * views whose masks are hit. Three observer slots follow the match user (0), its user (1) and the
 * view model (2), and a row click goes to the view model's onMatchClick.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;

public class LayerHolderMatchBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private MatchUser matchUser;
  private MatchViewModel viewModel;

  public final ResizableImageView photo;
  private final ConstraintLayout container;
  private final AppCompatImageView lockIcon;
  private final NotoBoldTextView countLabel;
  public final NotoRegularTextView nickname;
  /**
   * Pending-work bits: 1 match user, 2 user, 4 view model, 8 user field 74, 16/32/64 view model
   * fields 61/15/60, 128 full rebind. Bits 0x100 through 0x8000 are branch bits set only in the
   * local copy in executeBindings(). Guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener callback;

  public LayerHolderMatchBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    // Three observer slots, matching localFieldId 0 to 2 in onFieldChange.
    super(bindingComponent, view, 3);
    final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
    this.photo = (ResizableImageView) bindings[1];
    this.photo.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.lockIcon = (AppCompatImageView) bindings[2];
    this.lockIcon.setTag(null);
    this.countLabel = (NotoBoldTextView) bindings[4];
    this.countLabel.setTag(null);
    this.nickname = (NotoRegularTextView) bindings[3];
    this.nickname.setTag(null);
    setRootTag(view);
    this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Sets bit 128; every mask tested later includes it, so the first pass binds all views.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // This overwrites the starting -1 with 128. Every mask tested in executeBindings() includes
      // 128, so the first pass binds everything.
      mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // 63: match user, 64: view model
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Both known ids end up returning true. Unknown ids return false.
    switch(variableId) {
      case 63 :
        setMatchUser((MatchUser) variable);
        break;
      case 64 :
        setViewModel((MatchViewModel) variable);
        return true;
      default :
        return false;
    }
    return true;
  }

  public void setMatchUser(MatchUser matchUser) {
    // Registering in slot 0 makes the new match user's notifications reach onChangeMatchUser.
    updateRegistration(0, matchUser);
    this.matchUser = matchUser;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.matchUser);
    super.requestRebind();
  }

  public void setViewModel(MatchViewModel viewModel) {
    // Registering in slot 2 makes the new view model's notifications reach onChangeViewModel.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.matchViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMatchUser((MatchUser) object, fieldId);
      case 1 :
        return onChangeUser((User) object, fieldId);
      case 2 :
        return onChangeViewModel((MatchViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMatchUser(MatchUser matchUser, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              mDirtyFlags |= 1L;
      }
      return true;
    }
    else if (fieldId == 122) {
      synchronized (this) {
              mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUser(User user, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              mDirtyFlags |= 2L;
      }
      return true;
    }
    else if (fieldId == 74) {
      synchronized (this) {
              mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(MatchViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
              mDirtyFlags |= 4L;
      }
      return true;
    }
    else if (fieldId == 61) {
      synchronized (this) {
              mDirtyFlags |= 16L;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized (this) {
              mDirtyFlags |= 32L;
      }
      return true;
    }
    else if (fieldId == 60) {
      synchronized (this) {
              mDirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under the lock lets changes that arrive mid-pass set new bits and
    // trigger another pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelBlur = 0;
    io.realm.RealmList<Photo> userPhotos1 = null;
    MatchUser matchUser = this.matchUser;
    User matchUserUser = null;
    MatchViewModel viewModel = this.viewModel;
    boolean viewModelLocked = false;
    boolean userPhotosIsEmpty = false;
    String userNickname = null;
    String geticUserPhotosPublicId = null;
    String viewModelCount = null;
    int intViewModelLockableViewModelLockedVisibilityVISIBLEViewINVISIBLE = 0;
    int intViewModelLockedVisibilityVISIBLEViewGONE = 0;

    // 0x9f includes the view-model bits 4 and 16 because the photo call needs both the photo id
    // and the blur. A change in the locked state therefore re-reads the user's photos too.
    if ((dirtyFlags & 0x9fL) != 0) {


        // read matchUser.user
        if (matchUser != null) {
          matchUserUser = matchUser.getUser();
        }
        // This runs even when the user is null, so slot 1 always tracks the current user object.
        updateRegistration(1, matchUserUser);

      if ((dirtyFlags & 0x97L) != 0) {

        // read matchUser.user.photos
        userPhotos1 = matchUserUser != null ? matchUserUser.getPhotos() : null;
        // read ObjectUtils.isCollectionEmpty(matchUser.user.photos)
        userPhotosIsEmpty = ObjectUtils.isCollectionEmpty(userPhotos1);

        if ((dirtyFlags & 0x97L) != 0) {
          // 0x8000 marks an empty photo list and 0x4000 a non-empty one. The photo-id steps below
          // choose between "" and the first photo's id on these bits.
          if (userPhotosIsEmpty) {
            dirtyFlags |= 0x8000L;
          }
          else {            dirtyFlags |= 0x4000L;
          }
        }
      }
      if ((dirtyFlags & 0x8bL) != 0) {
        if (matchUserUser != null) {
          // read matchUser.user.nickname
          userNickname = matchUserUser.getNickname();
        }
      }
    }
    // With a null view model, count stays null and both locked and lockable stay false. That
    // leaves the count label INVISIBLE, the lock icon GONE and the blur 0.
    if ((dirtyFlags & 0xf7L) != 0) {
      // read viewModel.lockable
      boolean viewModelLockable = false;

      if ((dirtyFlags & 0xa4L) != 0 && viewModel != null) {
        // read viewModel.count
        viewModelCount = viewModel.getCount();
      }
      if ((dirtyFlags & 0xd4L) != 0 && viewModel != null) {
        viewModelLockable = viewModel.isLockable();
      }
      if ((dirtyFlags & 0xd7L) != 0) {
        // read viewModel.locked
        if (viewModel != null) {
          viewModelLocked = viewModel.isLocked();
        }

        if ((dirtyFlags & 0x97L) != 0) {
          if (viewModelLocked) {
                    dirtyFlags |= 0x200L;
          }
          else {
                    dirtyFlags |= 0x100L;
          }
        }
        if ((dirtyFlags & 0x94L) != 0) {
          if (viewModelLocked) {
                    dirtyFlags |= 0x2000L;
          }
          else {
                    dirtyFlags |= 0x1000L;
          }
        }

        // Locked rows pass a blur of 50 to setBlurredImageUrl, unlocked rows 0.
        if ((dirtyFlags & 0x97L) != 0) {
          // read viewModel.locked ? 50 : 0
          if (viewModelLocked) {
            viewModelBlur = 50;
          }
          else {
            viewModelBlur = 0;
          }
        }
        if ((dirtyFlags & 0xd4L) != 0) {
          // read viewModel.lockable && !viewModel.locked
          boolean rightViewModelLockableViewModelLocked = !viewModelLocked & viewModelLockable;

          if ((dirtyFlags & 0xd4L) != 0) {
            if (rightViewModelLockableViewModelLocked) {
                      dirtyFlags |= 0x800L;
            }
            else {
                      dirtyFlags |= 0x400L;
            }
          }
          if (rightViewModelLockableViewModelLocked) {
            intViewModelLockableViewModelLockedVisibilityVISIBLEViewINVISIBLE = android.view.View.VISIBLE;
          } else {
            intViewModelLockableViewModelLockedVisibilityVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
          }
        }
        if ((dirtyFlags & 0x94L) != 0) {
          // read viewModel.locked ? View.VISIBLE : View.GONE
          if (viewModelLocked) {
            intViewModelLockedVisibilityVISIBLEViewGONE = android.view.View.VISIBLE;
          } else {
            intViewModelLockedVisibilityVISIBLEViewGONE = android.view.View.GONE;
          }
        }
      }
    }
    // 0x4000 is set only when isCollectionEmpty returned false; get(0) relies on that.
    if ((dirtyFlags & 0x4000L) != 0) {


      // read matchUser.user.photos[0]
      Photo matchUserUserPhotos0 = null;
      if (userPhotos1 != null) {
      matchUserUserPhotos0 = userPhotos1.get(0);
      }

      // read matchUser.user.photos[0].publicId
      if (matchUserUserPhotos0 != null) {
      geticUserPhotosPublicId = matchUserUserPhotos0.getPublicId();
      }
    }
    // read ObjectUtils.isCollectionEmpty(matchUser.user.photos) ? "" : matchUser.user.photos[0].publicId
    if ((dirtyFlags & 0x97L) != 0) {
      if (userPhotosIsEmpty) {
        geticUserPhotosPublicId = "";
      }
    }
    if ((dirtyFlags & 0x97L) != 0) {
      // A single call carries both the id and the blur, so a change to either one reloads the
      // image.
      BindingAdapters.setBlurredImageUrl(this.photo, geticUserPhotosPublicId, viewModelBlur);
    }
    // Bit 128 comes only from invalidateAll(), so the row listener is attached on the first pass
    // and after each full invalidation.
    if ((dirtyFlags & 128L) != 0) {
      this.container.setOnClickListener(callback);
    }
    if ((dirtyFlags & 0x94L) != 0) {
      this.lockIcon.setVisibility(intViewModelLockedVisibilityVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, viewModelCount);
    }
    if ((dirtyFlags & 0xd4L) != 0) {
      this.countLabel.setVisibility(intViewModelLockableViewModelLockedVisibilityVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x8bL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // viewModel
        MatchViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time, so one replaced after binding receives the click.
        // With none set, the click is dropped.
        viewModel = this.viewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);

        if (viewModelJavaLangObjectNull) {

            viewModel.onMatchClick(callbackArg_0);
        }
  }
  public static LayerHolderMatchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag. Any other view fails at once with a RuntimeException
    // that names the tag it found.
    if (!"layout/layer_holder_match_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayerHolderMatchBinding(bindingComponent, view);
  }
}
