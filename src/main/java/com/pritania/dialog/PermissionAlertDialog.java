/*
 * Shows a permission notice whose text is HTML taken from the arguments. Its confirm button closes
 * the dialog and then notifies the listener, and its close icon only closes it. The window is
 * transparent, centered and full display width, with the activity behind it dimmed to 0.8.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;

public class PermissionAlertDialog extends DialogFragment {

    private ImageView ivClose;
    /**
     * Default text when no arguments exist, as with the no-arg constructor; onCreate only replaces
     * it when getArguments() is non-null.
     */
    private String content = "";
    private Listener listener;

    public PermissionAlertDialog() {
    }

    /**
     * Keeps the text in the argument Bundle so it survives fragment recreation; the listener, set
     * separately, does not.
     */
    public PermissionAlertDialog(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = inflater.inflate(R.layout.dialog_permission_alert, container,
                false);
        TextView tvTip = mView.findViewById(R.id.tv_tip);
        ivClose = mView.findViewById(R.id.iv_close);
        TextView tvConfirm = mView.findViewById(R.id.tv_confirm);
        // Html.fromHtml interprets tags in content, so markup such as <b> shows as styling rather
        // than as literal text.
        tvTip.setText(Html.fromHtml(content));
        tvConfirm.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Dismisses before calling onConfirm, the reverse order of the other dialogs here.
                // A dialog restored by the system has no listener and only closes.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // The close icon never reaches the listener; only the confirm button reports back to the
        // caller.
        ivClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.8 darkens the activity behind
        // the dialog strongly.
        params.dimAmount = 0.8f;
        // Multiplying by 1 keeps the full display width.
        params.width = dm.widthPixels * 1;
        window.setAttributes(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
