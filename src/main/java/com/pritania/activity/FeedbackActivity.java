/*
 * Feedback screen. submit posts the trimmed text, form-encoded, with the saved token header to
 * Constant.FEEDBACK. The reply counts as success only when it parses as JSON whose resultCode is
 * 1. On success the screen thanks the user and closes; otherwise it shows a failure toast.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.cache.token.SpToken;
import com.pritania.config.Constant;
import com.pritania.util.HttpUtil;
import com.silas.toast.ToastUtil;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈：内容提交到 Constant.FEEDBACK
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initLayout() {
        initToolBar("意见反馈", "", null);
        etContent = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed first, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("token", SpToken.getToken());
        String params;
        try {
            // Encoded as UTF-8 so characters such as & or = in the text can't split the form body;
            // for example "a&b" is sent as content=a%26b.
            params = "content=" + URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, nothing is sent and no toast appears.
            return;
        }
        HttpUtil.asyncPost(Constant.FEEDBACK, params, headers, 3000, 3000, result -> {
            boolean ok = false;
            try {
                // A null reply, non-JSON text or a missing resultCode (optInt gives 0) all leave
                // ok false.
                ok = result != null && new JSONObject(result).optInt("resultCode") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ok) {
                ToastUtil.show("感谢您的反馈");
                finish();
            } else {
                ToastUtil.show("提交失败，请稍后重试");
            }
        });
    }
}
