/*
 * Profile tab for the wallpaper section: it shows the signed-in user's name and avatar or a login
 * prompt, toggles the background-music service, and routes four header taps to other screens. The
 * music choice is saved through SpMusic and restored when the layout is built. User info is
 * redrawn on every resume and whenever a LoginStatusEvent arrives. For that, the fragment stays
 * registered on the event bus from initLayout until onDestroy.
 */
package com.pritania.core.wallpaper.mine;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pritania.BaseActivity;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.FeedbackActivity;
import com.pritania.activity.SettingActivity;
import com.pritania.cache.music.SpMusic;
import com.pritania.event.LoginStatusEvent;
import com.pritania.service.BgmService;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.SignHelper;
import com.sw.basiclib.cache.user.SpUser;
import com.sw.basiclib.event.base.EventBusHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineWallpaperFragment extends BaseFragment {

    @BindView(R.id.iv_mine_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvName;
    @BindView(R.id.cb_music)
    CheckBox cbMusic;

    @Override
    protected void initLayout() {
        // Pairs with the unregister in onDestroy; without it, onLoginStatusEvent would never be
        // delivered.
        EventBusHelper.register(this);

        //背景音乐
        cbMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking starts the service with a play action, saves true and plays the click
            // sound; unchecking stops the service and saves false.
            if (isChecked) {
                Intent intent = new Intent(getContext(), BgmService.class);
                intent.setAction("com.jack..action.ACTION_MUSIC_PLAY");
                getContext().startService(intent);
                SpMusic.setMusic(true);
                MediaPlayerUtil.playMusic(getContext(), R.raw.click);
            } else {
                getContext().stopService(new Intent(getContext(), BgmService.class));
                SpMusic.setMusic(false);
            }
        });
        // Runs after the listener is attached, so if the stored value differs from the box's
        // current state the listener fires and starts or stops the service just as a tap would; an
        // unchanged state fires nothing.
        cbMusic.setChecked(SpMusic.isOpenMusic());
    }

    @OnClick({R.id.iv_setting, R.id.iv_feedback, R.id.rl_exchange_record, R.id.rl_mine_my_bag})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id inside FastClickUtil's window are dropped before any
        // screen opens.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting:
                toLinkPageNormal(SettingActivity.class); //设置
                break;
            case R.id.iv_feedback:
                toLinkPageNormal(FeedbackActivity.class); //意见反馈
                break;
            case R.id.rl_exchange_record:
                startActivity(new Intent(getContext(), WallpaperRecordActivity.class));
                break;
            case R.id.rl_mine_my_bag:
                startActivity(new Intent(getContext(), MyBagWallpaperActivity.class));
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        // Name and icon URL are read from stored user info only when SpUser reports a login;
        // otherwise the prompt text and bind-account image are shown.
        if (SpUser.checkLogin()) {
            mTvName.setText(SpUser.getUserInfo().getName());
            ImageUtils.loadImgByUrl(mIvHead, SpUser.getUserInfo().getIconUrl());
        } else {
            mTvName.setText("点击登录");
            mIvHead.setImageResource(R.mipmap.ic_bind_account);
        }
    }

    private void openSignInDialog() {
        SignHelper.querySignData((BaseActivity) getActivity(), () -> {
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        // Delivered on the main thread, so the views can be touched directly.
        initUserInfo();
    }

    @Override
    public void onResume() {
        // Redraws on every resume as well as on login events, so the header is current after
        // returning from another screen.
        super.onResume();
        //获取用户个人信息
        initUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_wallpaper;
    }
}
