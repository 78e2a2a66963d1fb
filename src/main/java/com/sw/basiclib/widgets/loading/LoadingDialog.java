/*
 * Dialog whose only content is a spinning ProgressBar. Touching outside does not close it, but the
 * back key still cancels it, because cancelable keeps its default.
 */
package com.sw.basiclib.widgets.loading;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 广告加载中的转圈弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The ProgressBar is built in code and sized by the dialog window.
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
