/*
 * Under a StringModule key, provides user-related objects: a PhotoPicker built from the activity
 * and RxPermissions, and one injected UserViewModel handed out both as itself and as a
 * SwapListener.
 */
package com.obbetra.melo.di.dagger.module;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.obbetra.melo.activities.base.BaseActivity;
import com.obbetra.melo.di.base.StringModule;
import com.obbetra.melo.models.viewModel.UserViewModel;
import com.obbetra.melo.uis.drag.DragSwapListener.SwapListener;
import com.obbetra.melo.utils.PhotoPicker;

import dagger.Provides;

public class UserModule extends StringModule {

    public UserModule(String key) {
        super(key);
    }

    @Provides PhotoPicker provideUserUtils(BaseActivity activity, RxPermissions base) {
        // A fresh PhotoPicker per call; no instance is kept here.
        return new PhotoPicker(activity, base);
    }

    @Provides UserViewModel provideUserViewModel(UserViewModel viewModel) {
        return viewModel;
    }

    @Provides
    SwapListener provideSwapListener(UserViewModel userViewModel){
        return userViewModel;
    }
}
