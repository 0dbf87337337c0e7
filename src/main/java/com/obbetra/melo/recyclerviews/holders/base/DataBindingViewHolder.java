/*
 * Wraps a view made by an optional ArchiveViewFactory. With a factory, the factory creates the
 * item view, the view is bound with data binding, and the factory fills that binding once at
 * construction. Without one, the holder holds a blank View. onRecycle does nothing.
 */
package com.obbetra.melo.recyclerviews.holders.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.obbetra.melo.recyclerviews.ArchiveViewFactory;

public class DataBindingViewHolder extends BaseViewHolder implements com.obbetra.melo.recyclerviews.holders.interfaces.Recyclable {

    /**
     * Stays null when the holder was created without a factory.
     */
    ViewDataBinding binding;

    public static DataBindingViewHolder create(ViewGroup parent, ArchiveViewFactory factory) {
        if (factory == null) {
            return new DataBindingViewHolder(parent, null);
        } else {
            return new DataBindingViewHolder(parent, factory);
        }
    }

    private DataBindingViewHolder(ViewGroup parent, ArchiveViewFactory factory) {
        super(factory != null ? factory.createView(parent) : new View(parent.getContext()));
        if (factory != null) {
            this.binding = DataBindingUtil.bind(itemView);
            factory.bind(binding);
        }
    }

    @Override
    public void onRecycle() {

    }

}
