/*
 * Shows the user's card collection. It fetches the card types for this app, fills up to nine logo
 * slots and a selectable list, and shows the stored card count, power and draw records. Drawing a
 * card and charging power both wait for a rewarded video. The reward triggers a
 * CardComposeTypeModel call, and the returned card comes back through cardResult into showCard.
 * mSelectType holds the type a draw uses, and it is reset to the first type each time the type
 * list arrives.
 */
package com.pritania.core.card_collect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.cache.user.UserInfo;
import com.pritania.config.ConfigManager;
import com.pritania.config.Constant;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.dialog.WebRuleTipNewDialog;
import com.pritania.entity.CardBean;
import com.pritania.util.DialogUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.SignHelper;
import com.pritania.widget.MyMarqueeView;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;

import java.util.HashMap;

/**
 * 集卡：九种卡（已安装应用的在前）、我的卡数和能量；看视频抽选中的卡或充能，最近抽到的卡跑马灯显示
 */
public class CardCollectActivity extends BaseActivity {

    TextView tv_finish, tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9;
    TextView tv_tip, tv_compose, tv_power_sum, tv_time, tv_title_sign, tv_title_share, tv_goto_share, tv_goto_sign;
    TextView tv_title_video, tv_goto_video, tvEventRules;
    ImageView iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9;
    MyMarqueeView mMarqueeView;
    RelativeLayout mRlVideo, mRlSignIn, mLlShare, rlSelectConfirm;
    ConstraintLayout clMain;
    RecyclerView recyclerView;

    /**
     * This is the type a video draw targets. It stays null until the first type list arrives, and
     * in that case the draw sends type id 0.
     */
    private CardComposeType mSelectType;
    private CardComposeTypeModel mModel;

    /**
     * Each row uses the platform's simple_list_item_1 layout and shows the type's name.
     */
    private final BaseQuickAdapter<CardComposeType, BaseViewHolder> mTypeAdapter =
            new BaseQuickAdapter<CardComposeType, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder holder, CardComposeType item) {
                    holder.setText(android.R.id.text1, item.getName());
                }
            };

    @Override
    protected int getLayout() {
        return R.layout.activity_card_collect;
    }

    @Override
    protected void initLayout() {
        // The nine slots are put into arrays so the observer below can fill them by index.
        ImageView[] ivLogos = {iv_logo_1, iv_logo_2, iv_logo_3, iv_logo_4, iv_logo_5, iv_logo_6, iv_logo_7, iv_logo_8, iv_logo_9};
        TextView[] tvLogos = {tv_logo_1, tv_logo_2, tv_logo_3, tv_logo_4, tv_logo_5, tv_logo_6, tv_logo_7, tv_logo_8, tv_logo_9};
        mModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);
        mModel.getCardTypeResult().observe(this, types -> {
            if (types == null || types.isEmpty()) return;
            // Fills min(9, types.size()) slots. With 5 types, the first five slots get a logo and
            // a name and the last four keep their layout content. Types past the ninth still
            // appear in the list adapter.
            for (int i = 0; i < ivLogos.length && i < types.size(); i++) {
                ImageUtils.loadImgByUrl(ivLogos[i], types.get(i).getLogo());
                tvLogos[i].setText(types.get(i).getName());
            }
            mTypeAdapter.setList(types);
            // Safe because an empty list returned above. Each new list drops any earlier choice.
            selectType(types.get(0));
        });
        // The request body carries the backend app id under appId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        mModel.getCardType(map);
        // Cards returned by a draw or a charge replace what the cached card showed below.
        mModel.getCardResult().observe(this, this::showCard);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectType(mTypeAdapter.getItem(position));
            // Choosing a row also hides the selection panel that tv_select shows.
            rlSelectConfirm.setVisibility(View.GONE);
        });
        // Shows the cached card at once, before any request finishes.
        showCard(UserInfo.getCard());
    }

    private void selectType(CardComposeType type) {
        mSelectType = type;
        tv_compose.setText("正在收集：" + type.getName());
    }

    private void showCard(CardBean card) {
        // A null card leaves the views with their previous values. The records are joined with
        // four spaces into one marquee line.
        if (card == null) return;
        tv_tip.setText("我的卡片：" + card.getCount() + "张");
        tv_power_sum.setText(String.valueOf(card.getPower()));
        mMarqueeView.setText(TextUtils.join("    ", card.getRecords()));
    }

    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
            case R.id.iv_back_card_collect:
                finish();
                break;
            case R.id.ll_video:
                // The draw request is sent only from onReward, so nothing is drawn without the
                // reward.
                MediaPlayerUtil.showRewardVideoAd(this, 40, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        mModel.drawCard(mSelectType == null ? 0 : mSelectType.getId());
                    }
                });
                break;
            case R.id.iv_charge_power:
                // Uses the same pattern as the draw, so power is added only from the reward
                // callback.
                MediaPlayerUtil.showRewardVideoAd(this, 41, new RewardVideoAdCallBackImpls() {
                    @Override
                    public void onReward() {
                        mModel.addPower();
                    }
                });
                break;
            case R.id.ll_sign:
                SignHelper.querySignData(this, () -> ToastUtil.show("今天还没有签到"));
                break;
            case R.id.ll_share:
                // Shares the app name as plain text. The chooser lets the user pick a target app
                // each time.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "我在" + getString(R.string.app_name) + "集卡，一起来吧");
                startActivity(Intent.createChooser(share, "分享"));
                break;
            case R.id.tv_select:
                rlSelectConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_lucky_bag:
                toLinkPageNormal(LuckyWheelActivity.class);
                break;
            case R.id.tv_event_rules:
                new WebRuleTipNewDialog(Constant.URL_SKIN_DRAW_RULE).show(getSupportFragmentManager(), "WebRuleTipNewDialog");
                break;
            case R.id.fl_marquee:
                // Reads the cached card again rather than the marquee text. The records are joined
                // with <br> for the dialog, and a null card shows a fixed message instead. The
                // close callback does nothing.
                CardBean card = UserInfo.getCard();
                DialogUtil.showFreeDialog(this, card == null ? "还没有抽到卡片" : TextUtils.join("<br>", card.getRecords()), "知道了", obj -> {
                });
                break;
        }
    }
}
