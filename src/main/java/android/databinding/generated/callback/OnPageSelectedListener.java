package android.databinding.generated.callback;

/** What the data binding compiler generates for a lambda bound to com.obbetra.melo.utils.binding.listeners.OnPageSelectedListener: forwards to the binding with its source id. */
public final class OnPageSelectedListener implements com.obbetra.melo.utils.binding.listeners.OnPageSelectedListener {
    final Listener mListener;
    final int mSourceId;

    public OnPageSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onPageSelected(int callbackArg_0) {
        mListener._internalCallbackOnPageSelected(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnPageSelected(int sourceId, int callbackArg_0);
    }
}
