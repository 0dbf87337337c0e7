/*
 * Contract for creating a row view in a parent and binding its data.
 */
package com.obbetra.melo.recyclerviews;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

public interface ArchiveViewFactory
{
    View createView(ViewGroup viewGroup);

    void bind(ViewDataBinding binding);
}
