package com.google.android.gms.internal;

public class ll implements gy {

    /**
     * Accepts no arguments and always yields a value built from the constant "Android", whatever
     * the context.
     */
    @Override
    public mz<?> b(gl context, mz<?>... args) {
        com.google.android.gms.common.internal.Preconditions.checkArgument(args != null);
        com.google.android.gms.common.internal.Preconditions.checkArgument(args.length == 0);
        return new nh("Android");
    }
}
