package android.databinding.generated.callback;

/** What the data binding compiler generates for a lambda bound to com.obbetra.melo.utils.binding.listeners.RatingCallback: forwards to the binding with its source id. */
public final class RatingCallback implements com.obbetra.melo.utils.binding.listeners.RatingCallback {
    final Listener mListener;
    final int mSourceId;

    public RatingCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRatingChanged(com.obbetra.melo.uis.MeloRatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2) {
        mListener._internalCallbackOnRatingChanged(mSourceId, callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface Listener {
        void _internalCallbackOnRatingChanged(int sourceId, com.obbetra.melo.uis.MeloRatingBar callbackArg_0, float callbackArg_1, boolean callbackArg_2);
    }
}
