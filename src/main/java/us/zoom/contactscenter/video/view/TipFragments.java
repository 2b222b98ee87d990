package us.zoom.contactscenter.video.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import us.zoom.contactscenter.app.widget.ZMTip;

/**
 * Fragments that show a ZMTip anchored to a view of the call screen.
 */
public class TipFragments {

    public abstract static class BaseTipFragment extends DialogFragment {

        public abstract ZMTip createTip(Context context, LayoutInflater inflater, Bundle savedInstanceState);

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return createTip(requireContext(), inflater, savedInstanceState);
        }

        /**
         * A tip's anchor does not survive recreation, so the saved "tipState" tells the restored
         * tip to close.
         */
        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putSparseParcelableArray("tipState", new SparseArray<Parcelable>());
        }
    }
}
