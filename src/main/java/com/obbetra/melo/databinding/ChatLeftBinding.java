/*
 * Binds a received chat row: a header container, date and time texts, the message text and an
 * image. It takes a MessageViewModel in observable slot 0 and a Message in slot 1. Setters and
 * observed field changes OR bits into dirtyFlags; executeBindings then reads the message body and
 * creation date from the Message, and the first and last flags and image URL from the view model.
 * From these it sets header and image visibility, bubble style, minimum height, texts and the
 * image. Long clicks on the message text go to the view model.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnLongClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.ChatBindings;

import java.util.Date;

/**
 * Data binding class for layer_holder_chat_left.
 */
public class ChatLeftBinding extends ViewDataBinding implements OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    public final NotoRegularTextView createdText;
    public final FrameLayout headerContainer;
    public final ResizableImageView imageView;
    public final NotoRegularTextView messageText;
    /**
     * Long-click callback with source id 1, routed to _internalCallbackOnLongClick.
     */
    private final View.OnLongClickListener mCallback2;
    private Message message;
    /**
     * Bits: 1 view model replaced, 2 message replaced, 4 view model field 34, 8 view model field
     * 52, 16 message field 18, 32 message field 65, 64 full rebind.
     */
    private long dirtyFlags;
    private MessageViewModel viewModel;
    private final ConstraintLayout rootLayout;
    public final NotoRegularTextView timeText;

    public ChatLeftBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the view model, 1 for the message.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;

        // Indices: 0 root, 1 header container, 2 date text, 3 image, 4 message text, 5 time text.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.createdText = (NotoRegularTextView) bindings[2];
        this.createdText.setTag(null);
        this.headerContainer = (FrameLayout) bindings[1];
        this.headerContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (NotoRegularTextView) bindings[4];
        this.messageText.setTag(null);
        this.timeText = (NotoRegularTextView) bindings[5];
        this.timeText.setTag(null);
        this.imageView = (ResizableImageView) bindings[3];
        this.imageView.setTag(null);
        setRootTag(root);
        this.mCallback2 = new OnLongClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is in every mask of executeBindings, so a full rebind refreshes every view
            // and installs the long-click listener.
            this.dirtyFlags = 64;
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
        // Id 65 takes the message and 66 the view model; any other id returns false, and a wrong
        // type throws ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 65:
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

    public void setViewModel(MessageViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public void setMessage(Message message) {
        updateRegistration(1, message);
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((MessageViewModel) object, fieldId);
            case 1 :
                return onMessageChanged((Message) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 34 feeds only the first-of-run branch (mask 69), field 52 only the last-of-run branch
     * (mask 73), and field 0 redoes everything that depends on the view model.
     */
    private boolean onViewModelChanged(MessageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 34:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 52:
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Field 18 refreshes date and time (mask 82), field 65 the message text (mask 98), and field 0
     * both.
     */
    private boolean onMessageChanged(Message message, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 18:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 65:
                synchronized (this) {
                    this.dirtyFlags |= 32;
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
            // Snapshot and clear under the lock so changes made during binding are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float messageBubbleMinHeightDimension = 0.0f;
        MessageViewModel viewModel = this.viewModel;
        Message message = this.message;
        String viewModelImageURL = null;
        boolean isFirst = false;
        boolean isLast = false;
        String messageMessage = null;
        Date messageCreatedAt = null;
        int headerVisibility = 0;
        int imageVisibility = 0;
        // Mask 77 joins bits 1, 4, 8 and 64, every input that touches the view model.
        if ((dirtyFlags & 77) != 0) {
            // The URL is read only under mask 65 (bits 1 and 64); no field change of the view
            // model other than field 0 reloads the image.
            String viewModelImageURL2 = (dirtyFlags & 65) != 0 ? viewModel != null ? viewModel.getImageURL() : null : null;
            if ((dirtyFlags & 69) != 0) {
                isFirst = viewModel != null ? viewModel.isFirst() : false;
                if ((dirtyFlags & 69) != 0) {
                    if (isFirst) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // VISIBLE (0) for the first message of a run, GONE (8) otherwise so the header
                // takes no space; a null view model counts as not first.
                headerVisibility = isFirst ? 0 : 8;
            }
            if ((dirtyFlags & 73) != 0) {
                if (viewModel != null) {
                    isLast = viewModel.isLast();
                }
                if ((dirtyFlags & 73) != 0) {
                    if (isLast) {
                        dirtyFlags |= 256;
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 128;
                        dirtyFlags |= 2048;
                    }
                }
                // Example: a last message takes chatroom_min_height2 and shows the image; any
                // other, including one with a null view model, takes chatroom_min_height1 and sets
                // the image INVISIBLE (4), which keeps its layout space unlike GONE.
                messageBubbleMinHeightDimension = isLast ? this.messageText.getResources().getDimension(R.dimen.chatroom_min_height2) : this.messageText.getResources().getDimension(R.dimen.chatroom_min_height1);
                imageVisibility = isLast ? 0 : 4;
            }
            viewModelImageURL = viewModelImageURL2;
        }
        // Mask 114 joins bits 2, 16, 32 and 64; a null message yields a null text and a null date,
        // which are passed on as they are.
        if ((dirtyFlags & 114) != 0) {
            if ((dirtyFlags & 98) != 0) {
                messageMessage = message != null ? message.getMessage() : null;
            }
            if ((dirtyFlags & 82) != 0) {
                messageCreatedAt = message != null ? message.getCreatedAt() : null;
            }
        }
        if ((dirtyFlags & 82) != 0) {
            // Date and time texts are both fed from the same creation date.
            ChatBindings.setDate(this.createdText, messageCreatedAt);
            ChatBindings.setTime(this.timeText, messageCreatedAt);
        }
        if ((dirtyFlags & 69) != 0) {
            this.headerContainer.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 73) != 0) {
            BindingAdapters.setMinHeightPx(this.messageText, messageBubbleMinHeightDimension);
            // The received-bubble style follows the same isLast flag as the minimum height.
            ChatBindings.setReceivedBubble(this.messageText, isLast);
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageMessage);
        }
        if ((dirtyFlags & 64) != 0) {
            // Attached only on a full rebind, since the callback object never changes.
            this.messageText.setOnLongClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 65) != 0) {
            BindingAdapters.setImageUrl(this.imageView, viewModelImageURL);
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId, View view) {
        MessageViewModel viewModel = this.viewModel;
        boolean z = viewModel != null;
        // The view model's answer decides whether the long click is consumed; with no view model
        // it returns false and the event is not consumed.
        return z ? viewModel.onLongClick(view) : false;
    }

    public static ChatLeftBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else raises a
        // RuntimeException with the tag found.
        if ("layout/layer_holder_chat_left_0".equals(view.getTag())) {
            return new ChatLeftBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
