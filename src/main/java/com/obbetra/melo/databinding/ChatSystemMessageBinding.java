/*
 * Binds a system message row: an image whose URL comes from a MessageViewModel and a bold text
 * showing a Message body. The view model is observed in slot 0 and the message in slot 1. Setters
 * and observed field changes OR bits into dirtyFlags, and executeBindings turns them into an image
 * load and a text update. No listeners are installed.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obbetra.melo.R;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.viewModel.MessageViewModel;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.utils.binding.BindingAdapters;

/**
 * Data binding class for layer_holder_chat_system_message.
 */
public class ChatSystemMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Index 3 is looked up by the R.id.content view id rather than by a binding tag; nothing in
     * executeBindings touches that layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout contentLayout;
    public final NotoBoldTextView messageText;
    /**
     * Bits: 1 view model replaced, 2 message replaced, 4 message field 65, 8 full rebind.
     */
    private long dirtyFlags;
    private Message message;
    private final ResizableImageView imageView;
    private MessageViewModel viewModel;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds.put(R.id.content, 3);
    }

    public ChatSystemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;

        // Indices: 0 root, 1 image, 2 message text, 3 content layout; the content layout keeps its
        // tag while the bound views have theirs cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.contentLayout = (LinearLayout) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ResizableImageView) bindings[1];
        this.imageView.setTag(null);
        this.messageText = (NotoBoldTextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, 9 and 14, so a full rebind reloads the image and resets the
            // text.
            this.dirtyFlags = 8;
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
        // Id 116 takes the message and 66 the view model; other ids return false, and a wrong type
        // throws ClassCastException.
        boolean z = true;
        switch (variableId) {
            case 116:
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
        notifyPropertyChanged(116);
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
     * Only field 0 is handled; any other field returns false and the row stays as is, so the image
     * refreshes only when the view model is replaced, its field 0 fires, or a full rebind runs.
     */
    private boolean onViewModelChanged(MessageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Field 65 sets bit 4, which reaches only the message text; field 0 counts as a replaced
     * message.
     */
    private boolean onMessageChanged(Message message, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 65:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelImageURL = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so changes made during binding are kept for the
            // next pass.
            this.dirtyFlags = 0;
        }
        MessageViewModel viewModel = this.viewModel;
        Message message = this.message;
        // Mask 9 is bits 1 and 8; a null view model gives a null URL.
        if ((dirtyFlags & 9) != 0) {
            viewModelImageURL = viewModel != null ? viewModel.getImageURL() : null;
        }
        String messageMessage = null;
        // Mask 14 is bits 2, 4 and 8. Example: a change to message field 65 sets bit 4, so 4 & 14
        // is 4 and the text is reread, while 4 & 9 is 0 and the image is not reloaded.
        if ((dirtyFlags & 14) != 0) {
            messageMessage = message != null ? message.getMessage() : null;
        }
        if ((dirtyFlags & 9) != 0) {
            BindingAdapters.setImageUrl(this.imageView, viewModelImageURL);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageMessage);
        }
    }

    public static ChatSystemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; anything else raises a
        // RuntimeException with the tag found.
        if ("layout/layer_holder_chat_system_message_0".equals(view.getTag())) {
            return new ChatSystemMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
