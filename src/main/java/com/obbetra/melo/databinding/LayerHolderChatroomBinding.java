/*
 * Binds one chatroom row: the chat partner's nickname and the id of their first photo, a
 * refund-status display on the time label, and a click on the whole row. Setters and change
 * callbacks from observed objects only OR bits into mDirtyFlags and request a rebind.
 * executeBindings() later takes and clears those bits under the lock, and updates only the views
 * whose masks they hit. The chatroom, its last message and its user each sit in an observer slot
 * (2, 0 and 1), so their notifications arrive through onFieldChange.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obbetra.melo.BR;
import com.obbetra.melo.enums.RefundStatus;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.RefundStatusBindings;

import java.util.Date;

public class LayerHolderChatroomBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public final NotoRegularTextView lastMessageTime;
  private View.OnClickListener clickHandler;
  private Chatroom chatroom;

  private final ConstraintLayout container;
  public final ResizableImageView photo;
  public final NotoRegularTextView nickname;
  /**
   * Pending-work bits: 1 last message, 2 user, 4 chatroom, 8 click handler, 16/32/64/128 single
   * user or chatroom fields, 256 full rebind. Bits 512 and 1024 appear only in the local copy
   * inside executeBindings(). Guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener callback;

  public LayerHolderChatroomBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
    // Three observer slots, matching localFieldId 0 to 2 in onFieldChange.
    super(bindingComponent, view, 3);
    final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
    this.lastMessageTime = (NotoRegularTextView) bindings[3];
    this.lastMessageTime.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.nickname = (NotoRegularTextView) bindings[2];
    this.nickname.setTag(null);
    this.photo = (ResizableImageView) bindings[1];
    this.photo.setTag(null);
    setRootTag(view);
    // Source id 1 comes back to _internalCallbackOnClick, which ignores it because the row has a
    // single click target.
    this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Sets bit 256 so the first pass binds every view.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // This overwrites the flags instead of OR-ing into them. It also replaces the starting -1.
      // Every mask that executeBindings() tests includes 256, so the next pass rebinds every view.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This is also true when only bit 8 is set, even though that bit rebinds nothing.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // 11: chatroom, 77: click handler
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Both known ids end up returning true, 77 by way of the break. Any other id returns false, so
    // the caller learns that this layout lacks that variable.
    switch(variableId) {
      case 77 :
        setClickHandler((View.OnClickListener) variable);
        break;
      case 11 :
        setChatroom((Chatroom) variable);
        return true;
      default :
        return false;
    }
    return true;
  }

  public void setClickHandler(View.OnClickListener clickHandler) {
    this.clickHandler = clickHandler;
    synchronized (this) {
      // Bit 8 is in none of the masks that executeBindings() tests. A new handler takes effect
      // without rebinding any view, because the click callback reads this field when the click
      // arrives.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(BR.clickHandler);
    super.requestRebind();
  }

  public void setChatroom(Chatroom chatroom) {
    // Registering in slot 2 makes the new chatroom's change notifications reach onChangeChatroom.
    updateRegistration(2, chatroom);
    this.chatroom = chatroom;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.chatroom);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLastMessage((Message) object, fieldId);
      case 1 :
        return onChangeUser((User) object, fieldId);
      case 2 :
        return onChangeChatroom((Chatroom) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLastMessage(Message lastMessage, int fieldId) {
    switch (fieldId) {
      // Field id 0 is the whole-object notification. Any other field of the message is ignored.
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeUser(User user, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 2L;
        }
        return true;
      }
      // User field 74 sets bit 16, which is in the nickname mask 0x116 but not in the photo mask
      // 0x106, so only the nickname text is set again.
      case 74: {
        synchronized (this) {
          mDirtyFlags |= 16L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeChatroom(Chatroom chatroom, int fieldId) {
    // Each watched field maps to the bit of the views it feeds. 53 joins the last-message bit 1
    // and 122 joins the user bit 2. 104, 130 and 121 (bits 32, 64, 128) reach only the
    // refund-status mask 0x1e5.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 4L;
        }
        return true;
      }
      case 53: {
        synchronized (this) {
          mDirtyFlags |= 1L;
        }
        return true;
      }
      case 104: {
        synchronized (this) {
          mDirtyFlags |= 32L;
        }
        return true;
      }
      case 121: {
        synchronized (this) {
          mDirtyFlags |= 128L;
        }
        return true;
      }
      case 122: {
        synchronized (this) {
          mDirtyFlags |= 2L;
        }
        return true;
      }
      case 130: {
        synchronized (this) {
          mDirtyFlags |= 64L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickHandler = this.clickHandler;
    boolean userPhotosIsEmpty = false;
    String geticUserPhotosPublicId = null;
    String userNickname = null;
    User chatroomUser = null;
    RefundStatus chatroomRefundStatus = null;
    Date chatroomWatchedAt = null;
    Date chatroomTouchedAt = null;
    Message chatroomLastMessage = null;
    Chatroom chatroom = this.chatroom;
    io.realm.RealmList<Photo> userPhotos1 = null;

    // 0x1f7 is every input bit except 8. Values that are not read here stay null and are passed on
    // as null below.
    if ((dirtyFlags & 0x1f7L) != 0) {
      if ((dirtyFlags & 0x1e5L) != 0) {
        if (chatroom != null) {
          // read chatroom.lastMessage, watchedAt, touchedAt and refundStatus
          chatroomLastMessage = chatroom.getLastMessage();
          chatroomWatchedAt = chatroom.getWatchedAt();
          chatroomTouchedAt = chatroom.getTouchedAt();
          chatroomRefundStatus = chatroom.getRefundStatus();
        }
        // This runs even when chatroom is null, so slot 0 follows whatever message is current,
        // including none.
        updateRegistration(0, chatroomLastMessage);
      }

      if ((dirtyFlags & 0x116L) != 0) {
        // read chatroom.user
        if (chatroom != null) {
          chatroomUser = chatroom.getUser();
        }
        updateRegistration(1, chatroomUser);

        if (chatroomUser != null) {
          // read chatroom.user.nickname
          userNickname = chatroomUser.getNickname();
        }

        // The photo id is recomputed only for bits 256, 4 or 2. A lone bit 16 skips it.
        if ((dirtyFlags & 0x106L) != 0) {
          // read chatroom.user.photos
          userPhotos1 = chatroomUser != null ? chatroomUser.getPhotos() : null;
          // read ObjectUtils.isCollectionEmpty(chatroom.user.photos)
          userPhotosIsEmpty = ObjectUtils.isCollectionEmpty(userPhotos1);

          if ((dirtyFlags & 0x106L) != 0) {
            // Records which branch of the choice between empty and first photo the later steps
            // take: 1024 for an empty list, 512 otherwise.
            if (userPhotosIsEmpty) {
              dirtyFlags |= 1024L;
            }
            else {            dirtyFlags |= 512L;
            }
          }
        }
      }

      // Bit 512 is set only after isCollectionEmpty returned false; get(0) relies on that.
      if ((dirtyFlags & 512L) != 0) {


        // read chatroom.user.photos[0]
        Photo chatroomUserPhotos0 = null;
        if (userPhotos1 != null) {
        chatroomUserPhotos0 = userPhotos1.get(0);
        }

        // read chatroom.user.photos[0].publicId
        if (chatroomUserPhotos0 != null) {
        geticUserPhotosPublicId = chatroomUserPhotos0.getPublicId();
        }
      }
      // read ObjectUtils.isCollectionEmpty(chatroom.user.photos) ? "" : chatroom.user.photos[0].publicId
      if ((dirtyFlags & 0x106L) != 0) {
        if (userPhotosIsEmpty) {
          geticUserPhotosPublicId = "";
        }
      }
    }
    if ((dirtyFlags & 0x1e5L) != 0) {
      // When chatroom is null, all four arguments are null.
      RefundStatusBindings.setRefundStatus(this.lastMessageTime, chatroomRefundStatus, chatroomWatchedAt, chatroomTouchedAt, chatroomLastMessage);
    }
    // Bit 256 comes only from invalidateAll(), so the row listener is attached on the first pass
    // and after each full invalidation.
    if ((dirtyFlags & 256L) != 0) {
      this.container.setOnClickListener(callback);
    }
    if ((dirtyFlags & 0x116L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
    }
    if ((dirtyFlags & 0x106L) != 0) {
      BindingAdapters.setImageUrl(this.photo, geticUserPhotosPublicId);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        View.OnClickListener clickHandler = null;
        // The handler is read at click time, so one set after binding is used without a rebind.
        // With no handler set, the click does nothing.
        clickHandler = ((View.OnClickListener)(this.clickHandler));
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);

        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onClick(callbackArg_0);
        }
  }
  public static LayerHolderChatroomBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag. Any other view fails at once with a RuntimeException
    // that names the tag it found.
    if (!"layout/layer_holder_chatroom_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayerHolderChatroomBinding(bindingComponent, view);
  }
}
