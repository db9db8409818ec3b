// Stand-in for the data-binding compiler's generated click callback (com.cz.hymn.generated.callback).
package com.cz.hymn.generated.callback;

import android.view.View;

/** A View.OnClickListener that hands the click to its binding with the source id of the expression. */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
