/*
 * Binds a sent chat row: a header container, a time text, the message text and a status text. It
 * takes a Message in observable slot 0 and a MessageViewModel in slot 1, the reverse of the slot
 * order in ChatLeftBinding. Setters and field changes OR bits into dirtyFlags; executeBindings
 * reads status, creation date and body from the message and the first and last flags from the view
 * model. Long clicks on the message text and taps on the status text are both forwarded to the
 * view model.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.R;
import com.obbetra.melo.enums.MessageStatus;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.ChatBindings;

import java.util.Date;

/**
 * Data binding class for layer_holder_chat_right.
 */
public class ChatRightBinding extends ViewDataBinding implements OnLongClickListener.Listener, OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final FrameLayout headerContainer;
    public final NotoRegularTextView messageText;
    public final NotoRegularTextView statusText;
    public final NotoRegularTextView timeText;
    private final View.OnLongClickListener mCallback3;
    /**
     * Click callback with source id 2, attached to the status text.
     */
    private final View.OnClickListener mCallback4;
    private Message message;
    /**
     * Bits: 1 message replaced, 2 view model replaced, 4 message field 18, 8 message field 65, 16
     * message field 113, 32 view model field 34, 64 view model field 52, 128 full rebind.
     */
    private long dirtyFlags;
    private MessageViewModel viewModel;
    private final ConstraintLayout rootLayout;

    public ChatRightBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the message, 1 for the view model.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;

        // Indices: 0 root, 1 header container, 2 time text, 3 message text, 4 status text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.timeText = (NotoRegularTextView) bindings[2];
        this.timeText.setTag(null);
        this.headerContainer = (FrameLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (NotoRegularTextView) bindings[3];
        this.messageText.setTag(null);
        this.statusText = (NotoRegularTextView) bindings[4];
        this.statusText.setTag(null);
        setRootTag(root);
        this.mCallback3 = new OnLongClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask of executeBindings, so a full rebind refreshes all views
            // and attaches both listeners.
            this.dirtyFlags = 128;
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
        // Id 106 takes the message and 66 the view model; other ids return false, and a wrong type
        // throws ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 106:
                setMessage((Message) variable);
                break;
            case 66:
                setViewModel((MessageViewModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setMessage(Message message) {
        updateRegistration(0, message);
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    public void setViewModel(MessageViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((Message) object, fieldId);
            case 1 :
                return onViewModelChanged((MessageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 18 reaches the time text and the status (masks 133 and 149), field 65 the message text
     * (mask 137), field 113 only the status (mask 149), and field 0 all of them.
     */
    private boolean onMessageChanged(Message message, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 18:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 65:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 113:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Field 34 drives header visibility (mask 162) and field 52 bubble height and style (mask
     * 194); field 0 drives both.
     */
    private boolean onViewModelChanged(MessageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 34:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 52:
                synchronized (this) {
                    this.dirtyFlags |= 64;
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
            // Snapshot and clear under the lock so changes made during binding are kept for the
            // next pass.
            this.dirtyFlags = 0;
        }
        MessageStatus messageStatus = null;
        Message message = this.message;
        MessageViewModel viewModel = this.viewModel;
        Date messageCreatedAt = null;
        boolean z = false;
        boolean isFirst = false;
        float messageBubbleMinHeightDimension = 0.0f;
        String messageMessage = null;
        if ((dirtyFlags & 157) != 0) {
            // Mask 149 is bits 1, 4, 16 and 128; status and creation date are read together
            // because setMessageStatus takes both.
            if ((dirtyFlags & 149) != 0) {
                messageStatus = message != null ? message.getStatus() : null;
                messageCreatedAt = message != null ? message.getCreatedAt() : null;
            }
            if ((dirtyFlags & 137) != 0) {
                messageMessage = message != null ? message.getMessage() : null;
            }
        }
        int headerVisibility = 0;
        // Mask 226 joins bits 2, 32, 64 and 128, every input that touches the view model.
        if ((dirtyFlags & 226) != 0) {
            if ((dirtyFlags & 162) != 0) {
                isFirst = viewModel != null ? viewModel.isFirst() : false;
                if ((dirtyFlags & 162) != 0) {
                    if (isFirst) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // VISIBLE (0) for the first message of a run, GONE (8) otherwise; a null view
                // model counts as not first.
                headerVisibility = isFirst ? 0 : 8;
            }
            if ((dirtyFlags & 194) != 0) {
                if (viewModel != null) {
                    // z holds the last-of-run flag and stays false when there is no view model.
                    z = viewModel.isLast();
                }
                if ((dirtyFlags & 194) != 0) {
                    if (z) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // A last message takes chatroom_min_height2; any other takes chatroom_min_height1.
                messageBubbleMinHeightDimension = z ? this.messageText.getResources().getDimension(R.dimen.chatroom_min_height2) : this.messageText.getResources().getDimension(R.dimen.chatroom_min_height1);
            }
        }
        // Mask 133 leaves out bit 16. Example: a change to message field 113 sets only bit 16, so
        // 16 & 133 is 0 and the time text is left alone, while 16 & 149 is 16 and the status text
        // is redrawn with a fresh status and date.
        if ((dirtyFlags & 133) != 0) {
            ChatBindings.setDate(this.timeText, messageCreatedAt);
        }
        if ((dirtyFlags & 162) != 0) {
            this.headerContainer.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 194) != 0) {
            BindingAdapters.setMinHeightPx(this.messageText, messageBubbleMinHeightDimension);
            // The sent-bubble style follows the same last-of-run flag as the height.
            ChatBindings.setSentBubble(this.messageText, z);
        }
        if ((dirtyFlags & 137) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageMessage);
        }
        if ((dirtyFlags & 128) != 0) {
            this.messageText.setOnLongClickListener(this.mCallback3);
            // Both listeners are attached only on a full rebind, since the callback objects never
            // change.
            this.statusText.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 149) != 0) {
            ChatBindings.setMessageStatus(this.statusText, messageStatus, messageCreatedAt);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        MessageViewModel viewModel = this.viewModel;
        boolean z = viewModel != null;
        // The view model decides whether the long click is consumed; with no view model the event
        // is not consumed.
        return z ? viewModel.onLongClick(view) : false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A tap on the status text goes to the view model's resend handler; with no view model it
        // does nothing.
        MessageViewModel viewModel = this.viewModel;
        boolean z = viewModel != null;
        if (z) {
            viewModel.onClickResend(view);
        }
    }

    public static ChatRightBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else raises a
        // RuntimeException with the tag found.
        if ("layout/layer_holder_chat_right_0".equals(view.getTag())) {
            return new ChatRightBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
