/*
 * Shows the product the user has picked as a skin target and how close their coin score is to its
 * price, next to an auto-scrolling list of prizes. initLayout registers on the event bus and fills
 * the prize list. onResume re-reads the score, the active count and the saved product from
 * preferences, then starts scrolling; onPause and onDestroyView stop it. A
 * SelectSkinListFinishEvent both saves and shows a newly chosen product. setUI records that
 * product in mCurrentProduct for the coin action.
 */
package com.pritania.core.select_skin;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.SelectSkinTabActivity;
import com.pritania.cache.select_skin.SpSelectSkin;
import com.pritania.event.SelectSkinListFinishEvent;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.SelectSkinUtil;
import com.pritania.widget.AutoPollRecyclerView;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;
import com.sw.basiclib.entity.Product;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSkinFragment extends BaseFragment {
    @BindView(R.id.iv_blur_image)
    ImageView mIvBlurImage;
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_amount)
    TextView mTvGoodsAmount;
    @BindView(R.id.tv_gold_amount)
    TextView mTvGoldAmount;
    @BindView(R.id.tv_active_amount)
    TextView mTvActiveAmount;
    @BindView(R.id.tv_goods_amount_progress_text)
    TextView mTvProgressText;
    @BindView(R.id.tv_goods_amount_progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_exchange_list)
    AutoPollRecyclerView mRvExchangeList;
    @BindView(R.id.tv_get_gold)
    TextView mTvGetGold;
    private SelectSkinExchangeListAdapter mAdapter;

    /**
     * Last product passed to setUI. It stays null until a non-null product is shown, and the
     * active-amount click does nothing while it is null.
     */
    private Product mCurrentProduct;

    public static SelectSkinFragment newInstance() {
        return new SelectSkinFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_skin;
    }

    @Override
    protected void initLayout() {
        // Unregistered only in onDestroy, so selection events still arrive while the fragment is
        // paused.
        EventBusHelper.register(this);

        mAdapter = new SelectSkinExchangeListAdapter();
        mRvExchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvExchangeList.setAdapter(mAdapter);
        mAdapter.setNewInstance(PrizeHelper.getPrize());
        // The get-gold text is hidden whenever ads are switched off in AdConfig.
        if (!AdConfig.OPEN_AD) {
            mTvGetGold.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvGoldAmount.setText(SpScore.getNoZeroScoreStr());
        mTvActiveAmount.setText(String.valueOf(SpActive.getActive()));
        // The saved product is reloaded on every resume, so a choice saved elsewhere shows up when
        // the user returns. A null result leaves the previous UI untouched.
        Product product = SpSelectSkin.getSelectSkinInfo();
        setUI(product);
        mRvExchangeList.setSpeed(1);
        if (mRvExchangeList != null) {
            mRvExchangeList.start();
        }
    }

    @OnClick({R.id.ll_change_skin, R.id.tv_active_amount})
    public void onViewClicked(View view) {
        // The check is keyed by view id, so rapid repeat taps on the same view are dropped.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_active_amount:
                // Guarded because no product may have been shown yet.
                if (mCurrentProduct != null) {
                    SelectSkinUtil.getInstance().getCoin(requireContext(), mCurrentProduct);
                }
                break;
            case R.id.ll_change_skin:
                SelectSkinTabActivity.launch(requireContext());
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectSkinListFinishEvent(SelectSkinListFinishEvent event) {
        if (event != null) {
            // The product is saved before it is displayed, so the next onResume shows the same
            // one.
            SpSelectSkin.setSelectSkinInfo(event.getSelectItem());
            setUI(event.getSelectItem());
        }
    }


    @SuppressLint("SetTextI18n")
    private void setUI(Product product) {
        // A null product keeps the previous image, name, price and progress, and leaves
        // mCurrentProduct unchanged.
        if (product == null) {
            return;
        }
        mCurrentProduct = product;
        // An empty image URL or name keeps whatever those views showed before, so fields from an
        // older product can remain.
        if (!TextUtils.isEmpty(product.getImg())) {
            ImageUtils.loadImgByUrl(mIvGoodsImage, product.getImg());
            ImageUtils.loadBlurImage(mIvBlurImage, product.getImg());
        }
        if (!TextUtils.isEmpty(product.getName())) {
            mTvGoodsName.setText(product.getName());
        }

        mTvGoodsAmount.setText("需要金币:" + product.getAmount());

        // The comparison is strictly greater, so a score exactly equal to the price takes the else
        // branch. There score divided by amount is 1, which gives a percent of 100.
        if (SpScore.getScore() > product.getAmount()) {
            mTvProgressText.setText("100%");
            mProgressBar.setProgress(100);
        } else {
            double percent = SpScore.getScore() / product.getAmount() * 100.0;
            // Keeps percent at most 100 before it is rounded.
            if (percent > 100) {
                percent = 100;
            }
            // Rounded to the nearest whole percent; the same value drives both the text and the
            // bar.
            long roundedPercent = Math.round(percent);
            mTvProgressText.setText(roundedPercent + "%");
            mProgressBar.setProgress((int) roundedPercent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling runs only between onResume and onPause. The null check covers a field already
        // cleared by unbinding.
        if (mRvExchangeList != null) {
            mRvExchangeList.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Scrolling is stopped before super.onDestroyView runs.
        if (mRvExchangeList != null) {
            mRvExchangeList.stop();
        }
        super.onDestroyView();
    }
}
