/*
 * Shows a result dialog with a rank count, a layer count and an info-flow ad, sized to 88% of the
 * display width. The counts travel in the argument Bundle, so onCreate can read them back even
 * after the system recreates the fragment. The listener is only a field, so the caller must set it
 * again. Both buttons take the same path: notify the listener, then dismiss.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.listener.OnFastClickListener;

import java.util.Objects;

public class NewRankingRushResultDialog extends DialogFragment {
    /**
     * Read from the arguments in onCreate; getInt yields 0 for a missing key, and
     * requireArguments() throws IllegalStateException when no arguments were set at all.
     */
    private int layers;
    private int ranks;

    private FrameLayout fl_ad;
    private Listener listener;

    public NewRankingRushResultDialog() {
    }

    /**
     * Puts the counts in the argument Bundle, not in fields, so the framework can hand them back
     * when it recreates the dialog.
     */
    public NewRankingRushResultDialog(int layers, int ranks) {
        Bundle args = new Bundle();
        args.putInt("layers", layers);
        args.putInt("ranks", ranks);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layers = requireArguments().getInt("layers");
        ranks = requireArguments().getInt("ranks");
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background keeps the default dialog frame from showing around the
        // inflated layout.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = inflater.inflate(R.layout.new_ranking_rush_result_dialog, container, false);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        TextView rankCount = view.findViewById(R.id.rrrd_rank_count);
        TextView layerCount = view.findViewById(R.id.rrrd_layer_count);
        fl_ad = view.findViewById(R.id.fl_ad);

        // Appending "" turns the int into text; passing the bare int to setText would make it look
        // up a string resource id.
        rankCount.setText(ranks+"");
        layerCount.setText(layers +"");

        view.findViewById(R.id.rrrd_sure_btn).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // A dialog restored by the system has no listener; it only closes.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
        // The close button takes the same path as the confirm button, so the listener cannot tell
        // which one was tapped.
        view.findViewById(R.id.rrrd_close_btn).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        // Hands the activity, the number 71 and fl_ad to InfoFlowAdHelper.initAd; whatever it adds
        // to fl_ad is removed in onDestroyView.
        InfoFlowAdHelper.initAd(requireActivity(), 71, fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Truncated to 88% of the display width; for example, a 1080-pixel-wide display gives
        // (int) 950.4 = 950 pixels. It is set in onStart, after the dialog window exists.
        params.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the ad container when the view is torn down; fl_ad is reassigned in initView for
        // each new view.
        fl_ad.removeAllViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
