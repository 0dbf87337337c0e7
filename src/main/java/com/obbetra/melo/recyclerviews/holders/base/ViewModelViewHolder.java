/*
 * Base for holders driven by a Realm model and an optional view model. The constructor binds the
 * item view with data binding. bind updates the view model from the object and the item view, then
 * notifies observers. Subclasses call super.bind before setting their own variables, so the view
 * model is current when the binding is flushed.
 */
package com.obbetra.melo.recyclerviews.holders.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obbetra.melo.models.viewModel.abstracts.BaseViewModel;

import io.realm.RealmObject;

public abstract class ViewModelViewHolder<M extends RealmObject> extends BaseViewHolder implements com.obbetra.melo.recyclerviews.holders.interfaces.Bindable<M> {

    protected ViewDataBinding binding;
    protected BaseViewModel<M> viewModel;

    protected ViewModelViewHolder(View itemView, BaseViewModel<M> viewModel) {
        super(itemView);
        this.binding = DataBindingUtil.bind(itemView);
        this.viewModel = viewModel;
    }

    @Override
    public void bind(M object) {
        // A null view model, as ChatroomViewHolder passes, turns this step and every lifecycle
        // forward below into a no-op.
        if (viewModel != null) {
            viewModel.updateViewModel(object, itemView);
            viewModel.notifyChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) viewModel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) viewModel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.onDestroy();
    }
}
