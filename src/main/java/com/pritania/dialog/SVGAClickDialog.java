/*
 * Plays a one-shot SVGA animation, loaded from the app's assets, in a full-width dialog pinned to
 * the top of the screen over a background dimmed to 0.8. Tapping the animation runs the caller's
 * SimpleListener and closes the dialog; the close text only closes it. The asset name travels in
 * the arguments Bundle, while the listener is held in a field. A recreated dialog can therefore
 * replay the animation but has no listener to call.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.SimpleListener;

import java.util.Objects;

public class SVGAClickDialog extends DialogFragment {
    /**
     * Asset name, read back from the arguments in onCreate so it survives recreation.
     */
    private String svgName;
    private SVGAImageView svgaImageView;
    /**
     * Held only in memory; null after recreation, a case the animation's click handler checks.
     */
    private SimpleListener clickListener;

    /**
     * Only the asset name goes into the arguments; the listener is stored directly in a field.
     */
    public SVGAClickDialog(String svgName, SimpleListener clickListener) {
        Bundle args = new Bundle();
        args.putString("svgName", svgName);
        setArguments(args);
        this.clickListener = clickListener;
    }

    public SVGAClickDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments() throws if the dialog was built with the no-arg constructor and no
        // arguments were set.
        svgName = requireArguments().getString("svgName");
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = inflater.inflate(R.layout.dialog_svga_red_paper_entrance, container, false);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        svgaImageView = view.findViewById(R.id.ds_svga_image);
        view.findViewById(R.id.tv_close).setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        svgaImageView.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // clickListener runs only when the animation is tapped, not on close or any other
                // dismissal.
                if(clickListener != null){
                    clickListener.onListen();
                }
                dismissAllowingStateLoss();
            }
        });

        // Decoding reports back through the ParseCompletion callback; svgaImageView is assigned
        // above so that callback can use it.
        SVGAParser svgaParser = new SVGAParser(getContext());
        svgaParser.decodeFromAssets(svgName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                svgaImageView.setVideoItem(svgaVideoEntity);
                svgaImageView.setVisibility(View.VISIBLE);
                // Plays a single loop, and FillMode.Forward keeps the last frame on screen after
                // playback instead of clearing the view.
                svgaImageView.setLoops(1);
                svgaImageView.startAnimation();
                svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
            }

            // A failed parse is ignored: the view is not made visible from here, and the close
            // text still dismisses the dialog.
            @Override
            public void onError() {

            }
        }, list -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops an animation that is still running when the view goes away, so playback does not
        // outlast the dialog's view.
        if (svgaImageView != null && svgaImageView.isAnimating()) {
            svgaImageView.stopAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP pins the dialog to the upper edge of the screen, unlike the centered dialogs
        // elsewhere in this package.
        params.gravity = Gravity.TOP;
        params.dimAmount = 0.8f;
        // Full display width, with no scaling.
        params.width = dm.widthPixels;
        window.setAttributes(params);
    }
}
