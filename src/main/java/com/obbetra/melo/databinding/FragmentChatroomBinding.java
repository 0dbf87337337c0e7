/*
 * Connects the chatroom screen's layout views to five bound variables (a match user, a chatroom
 * fragment, a chatroom view model, a match view model and a chatroom) and pushes their values into
 * text, images, visibility and enabled states. Setters and observable change callbacks only OR
 * bits into the shared dirtyFlags word under a lock and ask for a rebind. executeBindings later
 * takes and clears that word and recomputes only the outputs whose masks hit. The low bits record
 * which input changed, bit 0x40000 means everything, and higher bits are set during a pass to pick
 * which side of each conditional must be read. Clicks and focus changes come back through numbered
 * callback listeners and are forwarded to the view model or the fragment.
 */
package com.obbetra.melo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.fragments.ChatroomFragment;
import com.obbetra.melo.models.Chatroom;
import com.obbetra.melo.models.MatchUser;
import com.obbetra.melo.models.Message;
import com.obbetra.melo.models.realm.Photo;
import com.obbetra.melo.models.realm.User;
import com.obbetra.melo.models.viewModel.ChatroomViewModel;
import com.obbetra.melo.models.viewModel.MatchViewModel;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.recyclerviews.adapters.ItemAdapter;
import com.obbetra.melo.uis.ResizableImageView;
import com.obbetra.melo.uis.textviews.NotoBoldTextView;
import com.obbetra.melo.uis.textviews.NotoRegularEditText;
import com.obbetra.melo.uis.textviews.NotoRegularTextView;
import com.obbetra.melo.uis.textviews.RobotoMediumTextView;
import com.obbetra.melo.utils.AppPreferences;
import com.obbetra.melo.utils.DateUtils;
import com.obbetra.melo.utils.ObjectUtils;
import com.obbetra.melo.utils.binding.BindingAdapters;
import com.obbetra.melo.utils.binding.RecyclerBindings;

/**
 * Serves both as the binding and as the listener for the numbered click and focus callbacks made
 * in the constructor, so every view event arrives here carrying the source id it was created with.
 */
public class FragmentChatroomBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnFocusChangeListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Views that have ids but no bound expressions
    static {
        // Puts the write layer, fake action bar and wait button in binding slots 19 to 21; they
        // have ids but no bound expressions, so they are only held as fields and never touched by
        // executeBindings.
        sViewsWithIds.put(R.id.write_layer, 19);
        sViewsWithIds.put(R.id.fake_actionbar, 20);
        sViewsWithIds.put(R.id.btn_wait, 21);
    }

    public final NotoBoldTextView refundButton;
    public final NotoRegularTextView waitButton;
    public final NotoRegularTextView gemChargeText;
    public final RecyclerView messageList;
    public final RobotoMediumTextView createChatroomTitle;
    public final NotoBoldTextView disappearInfoText;
    public final ConstraintLayout fakeActionbar;
    public final ResizableImageView partnerImage;
    public final NotoRegularEditText messageInput;
    public final RelativeLayout rootLayout;
    private final NotoBoldTextView countText;
    public final NotoBoldTextView profileButton;
    public final FrameLayout refundContainer;
    public final NotoRegularTextView refundDescriptionText;
    public final LinearLayout gemLayout;
    public final NotoBoldTextView refundTitleText;
    public final LinearLayout refundableInfoLayout;
    public final NotoBoldTextView sendButton;
    public final ResizableImageView imageButton;
    public final NotoBoldTextView userInfoText;
    public final NotoBoldTextView nicknameText;
    public final RelativeLayout writeLayer;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener refundClickListener;
    private final View.OnClickListener chatroomImageClickListener;
    private final View.OnFocusChangeListener focusChangeListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener sendClickListener;
    private MatchUser matchUser;
    private ChatroomFragment fragment;
    private ChatroomViewModel chatroomViewModel;
    private MatchViewModel matchViewModel;
    private Chatroom chatroom;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x40000.
     * Setters and change callbacks OR in one bit each, executeBindings clears it, and every read
     * and write takes the lock on this.
     */
    private long dirtyFlags = -1L;

    public FragmentChatroomBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of observable slots used by updateRegistration, numbered 0 to 5 and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 6);
        // Looks up the 22 views of the layout: the bound ones by their binding tags, and the three
        // listed in sViewsWithIds by id.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.refundButton = (NotoBoldTextView) bindings[10];
        // Each bound view's tag is cleared once it has been found; the views found only by id keep
        // theirs.
        this.refundButton.setTag(null);
        this.waitButton = (NotoRegularTextView) bindings[21];
        this.gemChargeText = (NotoRegularTextView) bindings[18];
        this.gemChargeText.setTag(null);
        this.messageList = (RecyclerView) bindings[12];
        this.messageList.setTag(null);
        this.createChatroomTitle = (RobotoMediumTextView) bindings[16];
        this.createChatroomTitle.setTag(null);
        this.disappearInfoText = (NotoBoldTextView) bindings[14];
        this.disappearInfoText.setTag(null);
        this.fakeActionbar = (ConstraintLayout) bindings[20];
        this.partnerImage = (ResizableImageView) bindings[15];
        this.partnerImage.setTag(null);
        this.messageInput = (NotoRegularEditText) bindings[2];
        this.messageInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (NotoBoldTextView) bindings[5];
        this.countText.setTag(null);
        this.profileButton = (NotoBoldTextView) bindings[17];
        this.profileButton.setTag(null);
        this.refundContainer = (FrameLayout) bindings[13];
        this.refundContainer.setTag(null);
        this.refundDescriptionText = (NotoRegularTextView) bindings[8];
        this.refundDescriptionText.setTag(null);
        this.gemLayout = (LinearLayout) bindings[6];
        this.gemLayout.setTag(null);
        this.refundTitleText = (NotoBoldTextView) bindings[7];
        this.refundTitleText.setTag(null);
        this.refundableInfoLayout = (LinearLayout) bindings[9];
        this.refundableInfoLayout.setTag(null);
        this.sendButton = (NotoBoldTextView) bindings[1];
        this.sendButton.setTag(null);
        this.imageButton = (ResizableImageView) bindings[3];
        this.imageButton.setTag(null);
        this.userInfoText = (NotoBoldTextView) bindings[11];
        this.userInfoText.setTag(null);
        this.nicknameText = (NotoBoldTextView) bindings[4];
        this.nicknameText.setTag(null);
        this.writeLayer = (RelativeLayout) bindings[19];
        // Marks the root view as belonging to this binding so the binding can be found from the
        // view later.
        this.setRootTag(root);
        // Each listener carries a fixed source id (1 send, 2 focus, 3 image button, 4 refund, 5
        // partner image, 6 profile button) that the two _internalCallback methods switch on, so
        // changing an id here needs the matching case changed there.
        this.profileClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.refundClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.chatroomImageClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.focusChangeListener = new android.databinding.generated.callback.OnFocusChangeListener(this, 2);
        this.imageClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.sendClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which is also the only pass that attaches these
        // listeners, because that step is guarded by bit 0x40000 alone.
        this.invalidateAll();
    }

    public static FragmentChatroomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is this layout's marker and throws a RuntimeException
        // naming the actual tag otherwise, so a view from another layout fails before any cast in
        // the constructor.
        if (!"layout/fragment_chatroom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FragmentChatroomBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x40000 instead of OR-ing, which drops pending input bits. This is enough
        // because every input-level mask tested in executeBindings includes 0x40000, so the next
        // pass recomputes and reapplies every output.
        synchronized (this) {
            this.dirtyFlags = 262144L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The field only ever holds input bits and 0x40000, since branch bits are added to a local
        // copy in executeBindings, so this reports whether input changes are still waiting for a
        // pass.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter. An id not listed returns false to tell the
        // caller this layout does not use it, and a value of the wrong type for a listed id throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 63:
                this.setMatchUser((MatchUser) variable);
                break;
            case 36:
                this.setFragment((ChatroomFragment) variable);
                break;
            case 124:
                this.setChatroomViewModel((ChatroomViewModel) variable);
                break;
            case 64:
                this.setMatchViewModel((MatchViewModel) variable);
                break;
            case 11:
                this.setChatroom((Chatroom) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMatchUser(MatchUser matchUser) {
        // Registers the match user in slot 0 so its later property changes reach
        // onChangeMatchUser; passing another object moves the observer to it. Bit 0x1 feeds the
        // create-chatroom title, nickname and image outputs.
        this.updateRegistration(0, matchUser);
        this.matchUser = matchUser;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.matchUser);
        super.requestRebind();
    }

    public void setFragment(ChatroomFragment fragment) {
        // The fragment is stored but not observed, and only the profile button callback reads it;
        // its bit 0x40 appears in no mask of executeBindings, so setting it changes no view.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public void setChatroomViewModel(ChatroomViewModel chatroomViewModel) {
        // Slot 2 observes the view model; its bit 0x4 is in most masks because the existChatroom
        // flag read from it decides most outputs.
        this.updateRegistration(2, chatroomViewModel);
        this.chatroomViewModel = chatroomViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setMatchViewModel(MatchViewModel matchViewModel) {
        // Slot 4; bit 0x10 drives the count text and its visibility through masks 0x44010 and
        // 0x48214.
        this.updateRegistration(4, matchViewModel);
        this.matchViewModel = matchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.matchViewModel);
        super.requestRebind();
    }

    public void setChatroom(Chatroom chatroom) {
        // Slot 5; bit 0x20 reaches the outputs that read the chatroom or its user, such as the
        // partner nickname and image, the refund description and the input and send enabled
        // states.
        this.updateRegistration(5, chatroom);
        this.chatroom = chatroom;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.chatroom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable in one of the six slots reports a change. Slots 1 and 3 hold
        // the chatroom's user and the match user's user; they are registered during
        // executeBindings, not by a setter. Returning true requests a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeMatchUser((MatchUser) object, fieldId);
            case 1:
                return this.onChangeUser((User) object, fieldId);
            case 2:
                return this.onChangeChatroomViewModel((ChatroomViewModel) object, fieldId);
            case 3:
                return this.onChangeUserNickname((User) object, fieldId);
            case 4:
                return this.onChangeMatchViewModel((MatchViewModel) object, fieldId);
            case 5:
                return this.onChangeChatroom((Chatroom) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMatchUser(MatchUser object, int fieldId) {
        // Field id 0 means the whole object changed and maps to the setter's bit 0x1. Field 122
        // sets 0x8, the bit of slot 3, so the nested user is fetched again and re-registered.
        // Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 122: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUser(User object, int fieldId) {
        // Slot 1 is the chatroom's user. Whole-object changes set 0x2. Field 7 sets 0x100, which
        // masks 0x403a6 (user info text) and 0x7afbf include, and field 74 sets 0x80, which also
        // reaches the nickname mask 0x422af.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChatroomViewModel(ChatroomViewModel object, int fieldId) {
        // Besides the whole object (0x4), four field ids set narrower bits: 28 sets 0x400 (mask
        // 0x50624, send button), 32 sets 0x200 (the masks that reread existChatroom), 86 sets
        // 0x1000 (mask 0x41004, gem charge text) and 128 sets 0x800 (mask 0x40a04, gem layout
        // visibility). None of them reaches mask 0x40004, so the adapter is rebuilt only on a
        // whole-object change or a full pass.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 86: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 128: {
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserNickname(User object, int fieldId) {
        // Slot 3 is the match user's user. Whole-object changes set 0x8, which is in the image,
        // nickname and create title masks. Field 74 sets 0x2000, which is in masks 0x42009 and
        // 0x422af, refreshing the create-chatroom title and the nickname.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMatchViewModel(MatchViewModel object, int fieldId) {
        // Field 15 sets 0x4000, feeding the count text (mask 0x44010), and field 61 sets 0x8000,
        // feeding the count visibility (mask 0x48214).
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 61: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChatroom(Chatroom object, int fieldId) {
        // Field 89 sets 0x10000 (masks 0x50224 and 0x50624, the input and send enabled states) and
        // field 40 sets 0x20000 (mask 0x60224, the refund description). Field 122 sets 0x2, the
        // bit of slot 1, so the chatroom's user is fetched again and re-registered.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 89: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 40: {
                synchronized (this) {
                    this.dirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 122: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock first, so a change reported during this pass
        // sets a fresh bit and schedules another pass. Each output is then built in stages: read
        // the inputs its mask needs, mark on the local copy which side of each conditional is
        // taken, and apply only the views whose masks hit. Example: a full 0x40000 pass whose view
        // model reports no chatroom sets 0x400000 and 0x1000000 among others, so the subscription
        // state and the fixed refund text are read and the chatroom block is skipped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextWatcher chatroomViewModelTextWatcher = null;
        MatchUser matchUser = this.matchUser;
        String refundableDescription = null;
        ItemAdapter<Message> chatroomViewModelAdapter = null;
        String matchUserNickname = null;
        int gemLayoutVisibility = 0;
        ChatroomFragment fragment = this.fragment;
        String refundDescription = null;
        boolean existChatroom = false;
        boolean messageInputEnabled = false;
        boolean subscribed = false;
        ChatroomViewModel chatroomViewModel = this.chatroomViewModel;
        boolean noChatroom = false;
        String nickname = null;
        String chatroomViewModelDisapperInfo = null;
        User matchUserUser = null;
        RecyclerView.LayoutManager chatroomViewModelLayoutManager = null;
        io.realm.RealmList<Photo> partnerPhotos = null;
        MatchViewModel matchViewModel = this.matchViewModel;
        boolean countHidden = false;
        Chatroom chatroom = this.chatroom;
        String createChatroomText = null;
        // Mask 0x42009 covers the match user, its nested user and field 74 of slot 3. The title is
        // formatted even when the match user or its nickname is null.
        if ((dirtyFlags & 0x42009L) != 0) {
            if (matchUser != null) {
                matchUserUser = matchUser.getUser();
            }
            // Re-registers slot 3 on whatever user the match user holds now, null included, so
            // changes on a previously held user stop reaching this binding.
            this.updateRegistration(3, matchUserUser);
            if (matchUserUser != null) {
                matchUserNickname = matchUserUser.getNickname();
            }
            createChatroomText = String.format(createChatroomTitle.getResources().getString(R.string.create_chatroom), matchUserNickname);
        }
        if ((dirtyFlags & 0x41004L) != 0) {
            // The subscription state comes from preferences and is not observed, so it is only
            // reread when bit 0x4, 0x1000 or 0x40000 is set. The branch bits set below decide
            // whether the gem charge description must be built.
            subscribed = AppPreferences.isSubscribed();
            if ((dirtyFlags & 0x400000L) != 0) {
                if (subscribed) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x41004L) != 0) {
                if (subscribed) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        }
        int refundContainerVisibility = 0;
        int refundableInfoVisibility = 0;
        String refundTitle = null;
        if ((dirtyFlags & 0x7afbfL) != 0) {
            // Mask 0x7afbf gathers every input bit that affects an output decided by the view
            // model's existChatroom flag.
            if ((dirtyFlags & 0x40004L) != 0) {
                // The adapter, layout manager, disappear text and text watcher are reread only on
                // a whole view model change or a full pass.
                if (chatroomViewModel != null) {
                    chatroomViewModelTextWatcher = chatroomViewModel.getTextWatcher();
                    chatroomViewModelAdapter = chatroomViewModel.getAdapter();
                    chatroomViewModelDisapperInfo = chatroomViewModel.getDisapperInfo();
                    chatroomViewModelLayoutManager = chatroomViewModel.getLayoutManager();
                }
            }
            if (chatroomViewModel != null) {
                // Without a view model, existChatroom stays false, so the screen is laid out as
                // having no chatroom.
                existChatroom = chatroomViewModel.isExistChatroom();
            }
            // Image source: with a chatroom the partner's photos are read (0x40000000), otherwise
            // the match user's (0x20000000).
            if ((dirtyFlags & 0x4022fL) != 0) {
                if (existChatroom) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // Nickname source: the partner's when a chatroom exists (0x40000000000), the match
            // user's otherwise (0x20000000000).
            if ((dirtyFlags & 0x422afL) != 0) {
                if (existChatroom) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            // Count visibility: with a chatroom the count is hidden outright (0x100000000000);
            // otherwise the match view model's lock state decides (0x80000000000).
            if ((dirtyFlags & 0x48214L) != 0) {
                if (existChatroom) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x70fa6L) != 0) {
                noChatroom = !existChatroom;
                // Gem layout: without a chatroom it follows the subscription (0x400000); with one
                // it follows isVisibleRefundable (0x200000).
                if ((dirtyFlags & 0x40a04L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // Refund description: fixed text without a chatroom (0x1000000), or the formatted
                // refund amount with one (0x800000).
                if ((dirtyFlags & 0x60224L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // Message input: only with a chatroom is the partner's exit state needed
                // (0x8000000).
                if ((dirtyFlags & 0x50224L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if ((dirtyFlags & 0x40204L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // User info text: only with a chatroom are the partner's nickname and age needed
                // (0x2000000000000).
                if ((dirtyFlags & 0x403a6L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                // Send button: only with a chatroom is isEmptyMessage read (0x80000000000000).
                if ((dirtyFlags & 0x50624L) != 0) {
                    if (noChatroom) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if ((dirtyFlags & 0x40204L) != 0) {
                    if (noChatroom) {
                        refundTitle = this.refundTitleText.getResources().getString(R.string.refund_info_title);
                    } else {
                        refundTitle = this.refundTitleText.getResources().getString(R.string.refundable_title);
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE. Without a chatroom the refund
                    // container shows while the refundable info layout and user info text are
                    // gone, and the reverse holds when a chatroom exists.
                    refundContainerVisibility = noChatroom ? 0 : 8;
                    refundableInfoVisibility = noChatroom ? 8 : 0;
                }
            }
        }
        String matchViewModelCount = null;
        if ((dirtyFlags & 0x44010L) != 0) {
            if (matchViewModel != null) {
                matchViewModelCount = matchViewModel.getCount();
            }
        }
        boolean matchUserPhotosEmpty = false;
        io.realm.RealmList<Photo> matchUserPhotos = null;
        // 0x20020000000 joins the two match-user branches, nickname and photos, so the nested user
        // is fetched once for either and slot 3 re-registered.
        if ((dirtyFlags & 0x20020000000L) != 0) {
            if (matchUser != null) {
                matchUserUser = matchUser.getUser();
            }
            this.updateRegistration(3, matchUserUser);
            if ((dirtyFlags & 0x20000000000L) != 0) {
                if (matchUserUser != null) {
                    matchUserNickname = matchUserUser.getNickname();
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0) {
                if (matchUserUser != null) {
                    matchUserPhotos = matchUserUser.getPhotos();
                }
                // Bit 0x200000000000000 is set only when isCollectionEmpty reports false, and only
                // that bit leads to get(0) on the list below.
                matchUserPhotosEmpty = ObjectUtils.isCollectionEmpty(matchUserPhotos);
                if ((dirtyFlags & 0x20000000L) != 0) {
                    if (matchUserPhotosEmpty) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
            }
        }
        int subscribedGemVisibility = 0;
        // Reached on the no-chatroom branch; subscribers get GONE (8) for the gem layout and
        // everyone else VISIBLE (0).
        if ((dirtyFlags & 0x400000L) != 0) {
            subscribed = AppPreferences.isSubscribed();
            if ((dirtyFlags & 0x400000L) != 0) {
                if (subscribed) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x41004L) != 0) {
                if (subscribed) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            subscribedGemVisibility = subscribed ? 8 : 0;
        }
        boolean emptyMessage = false;
        int refundableVisibility = 0;
        // With a chatroom, 0x200000 reads isVisibleRefundable for the gem layout and
        // 0x80000000000000 reads isEmptyMessage for the send button; with no view model both stay
        // false.
        if ((dirtyFlags & 0x80000000200000L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                boolean visibleRefundable = false;
                if (chatroomViewModel != null) {
                    visibleRefundable = chatroomViewModel.isVisibleRefundable();
                }
                if ((dirtyFlags & 0x200000L) != 0) {
                    if (visibleRefundable) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Example: isVisibleRefundable true gives 0, so with a chatroom the gem layout
                // shows; false gives 8.
                refundableVisibility = visibleRefundable ? 0 : 8;
            }
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                if (chatroomViewModel != null) {
                    emptyMessage = chatroomViewModel.isEmptyMessage();
                }
                if ((dirtyFlags & 0x80000000000000L) != 0) {
                    if (emptyMessage) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
        }
        // isLocked is read only when no chatroom exists; with no match view model countHidden
        // stays false and the count remains visible.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            if (matchViewModel != null) {
                countHidden = matchViewModel.isLocked();
            }
        }
        String partnerNickname = null;
        String userInformation = null;
        boolean partnerPhotosEmpty = false;
        boolean partnerNotExited = false;
        boolean partnerExited = false;
        // Reads the chatroom only for the branches that need it: the refund amount (0x800000), the
        // partner user (0x2000000000000, 0x40000000000, 0x40000000) and the exit state
        // (0x8000000).
        if ((dirtyFlags & 0x2040048800000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0) {
                int chatroomGemsToRefund = 0;
                if (chatroom != null) {
                    chatroomGemsToRefund = chatroom.getGemsToRefund();
                }
                // Example: getGemsToRefund returning 3 formats the refundable description with 3;
                // a null chatroom formats it with 0.
                refundableDescription = String.format(refundDescriptionText.getResources().getString(R.string.refundable_description), chatroomGemsToRefund);
            }
            if ((dirtyFlags & 0x2040040000000L) != 0) {
                User chatroomUser = null;
                if (chatroom != null) {
                    chatroomUser = chatroom.getUser();
                }
                // Slot 1 is re-registered on the chatroom's current user, or on null, so that
                // user's field changes arrive through onChangeUser.
                this.updateRegistration(1, chatroomUser);
                int partnerAge = 0;
                if ((dirtyFlags & 0x2000000000000L) != 0) {
                    // Age is computed only for the user info text; a missing user passes a null
                    // birthday to DateUtils.getAge.
                    partnerAge = DateUtils.getAge(chatroomUser != null ? chatroomUser.getBirthday() : null);
                }
                if ((dirtyFlags & 0x2040000000000L) != 0) {
                    if (chatroomUser != null) {
                        partnerNickname = chatroomUser.getNickname();
                    }
                    if ((dirtyFlags & 0x2000000000000L) != 0) {
                        // The format receives the nickname first and the age second.
                        userInformation = String.format(userInfoText.getResources().getString(R.string.user_information_without_city), partnerNickname, partnerAge);
                    }
                }
                if ((dirtyFlags & 0x40000000L) != 0) {
                    if (chatroomUser != null) {
                        partnerPhotos = chatroomUser.getPhotos();
                    }
                    partnerPhotosEmpty = ObjectUtils.isCollectionEmpty(partnerPhotos);
                    if ((dirtyFlags & 0x40000000L) != 0) {
                        if (partnerPhotosEmpty) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                }
            }
            // The exit state is read here only when a chatroom exists and the input enabled state
            // is due; its negation feeds messageInputEnabled below.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (chatroom != null) {
                    partnerExited = chatroom.isPartnerExited();
                }
                if ((dirtyFlags & 0x8000000L) != 0) {
                    if (partnerExited) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                partnerNotExited = !partnerExited;
            }
        }
        if ((dirtyFlags & 0x40a04L) != 0) {
            // Example: no chatroom and a subscribed user gives 8, hiding the gem layout; with a
            // chatroom the layout follows isVisibleRefundable instead.
            gemLayoutVisibility = (noChatroom) ? subscribedGemVisibility : refundableVisibility;
        }
        if ((dirtyFlags & 0x60224L) != 0) {
            // Without a chatroom the refund description is a fixed resource string; with one it is
            // the formatted refund amount.
            refundDescription = (noChatroom) ? this.refundDescriptionText.getResources().getString(R.string.refund_info_description) : refundableDescription;
        }
        if ((dirtyFlags & 0x50224L) != 0) {
            // The input is disabled without a chatroom and, with one, enabled only while the
            // partner has not exited.
            messageInputEnabled = (noChatroom) ? false : partnerNotExited;
        }
        if ((dirtyFlags & 0x422afL) != 0) {
            nickname = (existChatroom) ? partnerNickname : matchUserNickname;
        }
        int countVisibility = 0;
        if ((dirtyFlags & 0x48214L) != 0) {
            // Example: when a chatroom exists the count is hidden (8) whatever isLocked says;
            // without one, a locked match view model also hides it.
            countHidden = (existChatroom) ? true : countHidden;
            if ((dirtyFlags & 0x48214L) != 0) {
                if (countHidden) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            countVisibility = countHidden ? 8 : 0;
        }
        String userInfo = null;
        if ((dirtyFlags & 0x403a6L) != 0) {
            // Without a chatroom the user info text is empty; with one it is the nickname and age
            // line.
            userInfo = (noChatroom) ? "" : userInformation;
        }
        String matchUserPublicId = null;
        // Reached only for a non-empty match-user photo list; the first photo's public id becomes
        // the image value.
        if ((dirtyFlags & 0x200000000000000L) != 0) {
            Photo matchUserPhoto = null;
            if (matchUserPhotos != null) {
                matchUserPhoto = matchUserPhotos.get(0);
            }
            if (matchUserPhoto != null) {
                matchUserPublicId = matchUserPhoto.getPublicId();
            }
        }
        String gemChargeDescription = null;
        // Built only when not subscribed: the open amount, 0 without a view model, is formatted
        // into the gem charge text.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            int chatroomOpenGemAmount = 0;
            if (chatroomViewModel != null) {
                chatroomOpenGemAmount = chatroomViewModel.getOpenGemAmount();
            }
            gemChargeDescription = String.format(gemChargeText.getResources().getString(R.string.use_charge_for_creating_chatroom), chatroomOpenGemAmount);
        }
        String partnerPublicId = null;
        // Reached only for a non-empty partner photo list; the first photo's public id becomes the
        // image value.
        if ((dirtyFlags & 0x2000000L) != 0) {
            Photo partnerPhoto = null;
            if (partnerPhotos != null) {
                partnerPhoto = partnerPhotos.get(0);
            }
            if (partnerPhoto != null) {
                partnerPublicId = partnerPhoto.getPublicId();
            }
        }
        // On the send-button branch with a non-empty message, the exit state is read from the
        // chatroom for canSend below.
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (chatroom != null) {
                partnerExited = chatroom.isPartnerExited();
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (partnerExited) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        String partnerImageUrl = null;
        if ((dirtyFlags & 0x40000000L) != 0) {
            partnerImageUrl = (partnerPhotosEmpty) ? "" : partnerPublicId;
        }
        boolean canSend = false;
        if ((dirtyFlags & 0x80000000000000L) != 0) {
            // An empty message is treated like an exited partner, so canSend is false when the
            // message is empty or the partner has left. Example: a non-empty message and a present
            // partner give canSend true, and with a chatroom the send button is enabled.
            partnerExited = (emptyMessage) ? true : partnerExited;
            if ((dirtyFlags & 0x80000000000000L) != 0) {
                if (partnerExited) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            canSend = !partnerExited;
        }
        String gemCharge = null;
        if ((dirtyFlags & 0x41004L) != 0) {
            // Subscribers see an empty gem charge text; everyone else sees the formatted open
            // amount.
            gemCharge = (subscribed) ? "" : gemChargeDescription;
        }
        String matchUserImageUrl = null;
        if ((dirtyFlags & 0x20000000L) != 0) {
            matchUserImageUrl = (matchUserPhotosEmpty) ? "" : matchUserPublicId;
        }
        String imageUrl = null;
        if ((dirtyFlags & 0x4022fL) != 0) {
            // Both image views get the same value: the partner's first photo id when a chatroom
            // exists, the match user's otherwise, or empty text when the chosen list is empty.
            imageUrl = (existChatroom) ? partnerImageUrl : matchUserImageUrl;
        }
        boolean sendEnabled = false;
        if ((dirtyFlags & 0x50624L) != 0) {
            // The send button stays disabled without a chatroom; with one it follows canSend.
            sendEnabled = (noChatroom) ? false : canSend;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // The listeners are fixed at construction, so they only need attaching on a full pass.
            this.refundButton.setOnClickListener(this.refundClickListener);
            this.partnerImage.setOnClickListener(this.chatroomImageClickListener);
            this.messageInput.setOnFocusChangeListener(this.focusChangeListener);
            this.profileButton.setOnClickListener(this.profileClickListener);
            this.sendButton.setOnClickListener(this.sendClickListener);
            this.imageButton.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x41004L) != 0) {
            TextViewBindingAdapter.setText(this.gemChargeText, gemCharge);
        }
        if ((dirtyFlags & 0x40004L) != 0) {
            RecyclerBindings.setAdapterWithLayout(this.messageList, chatroomViewModelAdapter, chatroomViewModelLayoutManager);
            TextViewBindingAdapter.setText(this.disappearInfoText, chatroomViewModelDisapperInfo);
            UserViewModel.setOnTextChangeListener(this.messageInput, chatroomViewModelTextWatcher);
        }
        if ((dirtyFlags & 0x42009L) != 0) {
            TextViewBindingAdapter.setText(this.createChatroomTitle, createChatroomText);
        }
        if ((dirtyFlags & 0x4022fL) != 0) {
            BindingAdapters.setImageUrl(this.partnerImage, imageUrl);
            BindingAdapters.setImageUrl(this.imageButton, imageUrl);
        }
        if ((dirtyFlags & 0x50224L) != 0) {
            this.messageInput.setEnabled(messageInputEnabled);
        }
        if ((dirtyFlags & 0x44010L) != 0) {
            TextViewBindingAdapter.setText(this.countText, matchViewModelCount);
        }
        if ((dirtyFlags & 0x48214L) != 0) {
            this.countText.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x40204L) != 0) {
            this.refundContainer.setVisibility(refundContainerVisibility);
            TextViewBindingAdapter.setText(this.refundTitleText, refundTitle);
            this.refundableInfoLayout.setVisibility(refundableInfoVisibility);
            // userInfoText shares the refundable info visibility, so it is gone without a chatroom
            // even though its text is also set to empty below.
            this.userInfoText.setVisibility(refundableInfoVisibility);
        }
        if ((dirtyFlags & 0x60224L) != 0) {
            TextViewBindingAdapter.setText(this.refundDescriptionText, refundDescription);
        }
        if ((dirtyFlags & 0x40a04L) != 0) {
            this.gemLayout.setVisibility(gemLayoutVisibility);
        }
        if ((dirtyFlags & 0x50624L) != 0) {
            this.sendButton.setEnabled(sendEnabled);
        }
        if ((dirtyFlags & 0x403a6L) != 0) {
            TextViewBindingAdapter.setText(this.userInfoText, userInfo);
        }
        if ((dirtyFlags & 0x422afL) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        boolean matchUserNotNull = false;
        ChatroomViewModel chatroomViewModel;
        switch (sourceId) {
            case 1: {
                chatroomViewModel = this.chatroomViewModel;
                matchUserNotNull = (null != chatroomViewModel ? true : false);
                if (matchUserNotNull) {
                    chatroomViewModel.onClickSend(callbackArg0, R.id.input_message);
                }
                break;
            }
            // Cases 3 and 5, the image button and the partner image, both go to onClickImage.
            case 3: {
                chatroomViewModel = this.chatroomViewModel;
                matchUserNotNull = (null != chatroomViewModel ? true : false);
                if (matchUserNotNull) {
                    chatroomViewModel.onClickImage(callbackArg0);
                }
                break;
            }
            case 4: {
                chatroomViewModel = this.chatroomViewModel;
                matchUserNotNull = (null != chatroomViewModel ? true : false);
                if (matchUserNotNull) {
                    chatroomViewModel.onClickRefund(callbackArg0);
                }
                break;
            }
            case 5: {
                chatroomViewModel = this.chatroomViewModel;
                matchUserNotNull = (null != chatroomViewModel ? true : false);
                if (matchUserNotNull) {
                    chatroomViewModel.onClickImage(callbackArg0);
                }
                break;
            }
            case 6: {
                // The profile button needs both the fragment and the match user; if either is null
                // the click is ignored, otherwise the match user's id goes to createChatroom.
                MatchUser matchUser = this.matchUser;
                ChatroomFragment fragment = this.fragment;
                boolean fragmentNotNull = (null != fragment ? true : false);
                matchUserNotNull = (null != matchUser ? true : false);
                if (fragmentNotNull && matchUserNotNull) {
                    fragment.createChatroom(callbackArg0, matchUser.getId());
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View callbackArg0, boolean callbackArg1) {
        ChatroomViewModel chatroomViewModel = this.chatroomViewModel;
        boolean chatroomViewModelNotNull = (null != chatroomViewModel ? true : false);
        if (chatroomViewModelNotNull) {
            chatroomViewModel.onFocusChange(callbackArg0, callbackArg1);
        }
    }
}
