/*
 * Drives the purchase dialog layout from a PurchaseDialog presenter. It feeds the presenter's
 * adapter to a pager and its page indicator, shows a title with a formatted price, and wires three
 * tap targets that call back into the presenter. The presenter is held as a plain reference and
 * not observed. The views therefore refresh only when setPresenter or invalidateAll marks bits in
 * dirtyFlags and executeBindings runs. Click listeners carry numeric ids, and
 * _internalCallbackOnClick maps those ids to presenter methods at tap time.
 */
package com.obbetra.melo.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obbetra.melo.BR;
import com.obbetra.melo.R;
import com.obbetra.melo.recyclerviews.adapters.InformationPagerAdapter;
import com.obbetra.melo.uis.CirclePageIndicator;
import com.obbetra.melo.uis.PurchaseDialog;

public class DialogSuperPassBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts
            includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final FrameLayout buyContainer;
    public final android.support.v7.widget.AppCompatImageView confirmButton;
    public final android.support.v7.widget.AppCompatImageView dismissButton;
    private final View.OnClickListener firstClickListener;
    public final ViewPager informationPager;
    private final CirclePageIndicator pageIndicator;
    private PurchaseDialog presenter;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    public final com.obbetra.melo.uis.textviews.NotoBoldTextView titleText;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1;

    public DialogSuperPassBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Seven slots: 0 root, 1 dismissButton, 2 confirmButton, 3 pager, 4 indicator, 5 buy
        // container, 6 title.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.titleText = (com.obbetra.melo.uis.textviews.NotoBoldTextView) bindings[6];
        this.titleText.setTag(null);
        this.informationPager = (ViewPager) bindings[3];
        this.informationPager.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageIndicator = (CirclePageIndicator) bindings[4];
        this.pageIndicator.setTag(null);
        this.buyContainer = (FrameLayout) bindings[5];
        this.buyContainer.setTag(null);
        this.confirmButton = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.confirmButton.setTag(null);
        this.dismissButton = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.dismissButton.setTag(null);
        setRootTag(root);
        // Listener ids 1, 2 and 3 are attached in executeBindings to dismissButton, confirmButton
        // and buyContainer respectively.
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.thirdClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 0x2 is the full-refresh bit and 0x1 marks a new presenter. No other bits are used in this
     * class.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 sets the presenter. A value of another type under that id fails the cast with
        // ClassCastException, and any other id returns false.
        switch (variableId) {
            case 22:
                setPresenter((PurchaseDialog) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * There is no updateRegistration call here. If the presenter's adapter changes later, the
     * pager keeps the old one until setPresenter is called again or invalidateAll runs.
     */
    public void setPresenter(PurchaseDialog Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        InformationPagerAdapter adapter = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PurchaseDialog Presenter = this.presenter;

        // Mask 0x3 means either a new presenter or a full refresh. With a null presenter, adapter
        // stays null and that null is passed to both adapter calls below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Presenter != null) {
                // read Presenter.adapter
                adapter = Presenter.getAdapter();
            }
        }

        // The title and all three click listeners depend only on bit 0x2, so a presenter swap
        // leaves them alone. The listeners need no rebinding because they read presenter at click
        // time. The title fills the format placeholder of the buy_super_pass string with a fixed
        // price text.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText,
                    String.format(titleText.getResources().getString(R.string.buy_super_pass), "$4.99"));
            this.buyContainer.setOnClickListener(thirdClickListener);
            this.confirmButton.setOnClickListener(secondClickListener);
            this.dismissButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obbetra.melo.utils.binding.BindingAdapters.setAdapter(this.informationPager, adapter);

            // The indicator receives the pager's view id and the same adapter, so it is refreshed
            // together with the pager under the same mask.
            com.obbetra.melo.utils.binding.BindingAdapters.setPagerIndicator(this.pageIndicator, R.id.information_pager, adapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final boolean presenterNotNull;
        // Example: a tap on confirmButton arrives with sourceId 2 and calls nextPage.
        // dismissButton (id 1) calls previousPage and buyContainer (id 3) calls
        // subscribeBuyIntent. Each case re-reads presenter, so a null presenter makes the tap a
        // no-op. An unknown id matches no case and has no effect.
        switch (sourceId) {
            case 1: {
                final PurchaseDialog Presenter = this.presenter;
                presenterNotNull = Presenter != null;

                if (presenterNotNull) {
                    Presenter.previousPage();
                }
                break;
            }
            case 2: {
                final PurchaseDialog Presenter_1 = this.presenter;
                presenterNotNull = Presenter_1 != null;

                if (presenterNotNull) {
                    Presenter_1.nextPage();
                }
                break;
            }
            case 3: {
                final PurchaseDialog Presenter_2 = this.presenter;
                presenterNotNull = Presenter_2 != null;

                if (presenterNotNull) {
                    Presenter_2.subscribeBuyIntent();
                }
                break;
            }
        }
    }

    public static DialogSuperPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogSuperPassBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DialogSuperPassBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_super_pass, root, attachToRoot, bindingComponent);
    }

    public static DialogSuperPassBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's tag, so a binding is never built over
        // another layout's views.
        if (!"layout/dialog_super_pass_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSuperPassBinding(bindingComponent, view);
    }
}
