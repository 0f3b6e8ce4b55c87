/*
 * Runs the member ("mine") tab: it shows a plain header for level 0 and a member header with
 * earnings for levels 1 to 4, and it sends clicks on its entries to other screens. Views are bound
 * in onCreateView and released in onDestroyView. While they are bound, onResume asks the presenter
 * for the user's info only when the network is up and SealsApplication.isLogin is set. The
 * presenter answers through onUserInfoViewLoaded, which fills the labels, stores the global level
 * and invite code, and then switches the layout. SealsApplication.userLevel and isLogin are shared
 * with the rest of the app, and both the layout choice and the click routing read them.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.contract.UserInfoViewContract;
import com.teldanix.baimi.mvp.presenter.MinePresenterImpl;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.HelperCenterActivity;
import com.teldanix.baimi.ui.activity.InvitationFriendActivity;
import com.teldanix.baimi.ui.activity.MemberActivity;
import com.teldanix.baimi.ui.activity.MessageCenterActivity;
import com.teldanix.baimi.ui.activity.MineSettingActivity;
import com.teldanix.baimi.ui.activity.MyOrderActivity;
import com.teldanix.baimi.ui.activity.MyProfitActivity;
import com.teldanix.baimi.ui.activity.NoticeActivity;
import com.teldanix.baimi.ui.activity.OnlineServiceActivity;
import com.teldanix.baimi.ui.activity.TodayProfitActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.ImageLoader;
import com.teldanix.baimi.view.RoundImageView;

/**
 * Acts as the click listener for every bound entry and as the view side of the user-info contract,
 * so data and clicks both come back into this one object.
 */
public class MineFragment
        extends BaseFragment
        implements View.OnClickListener, UserInfoViewContract.Callback {

    Unbinder unbinder;

    //创建控件声明
    @BindView(R.id.ll_mine_message)
    LinearLayout ll_mine_message;
    @BindView(R.id.ll_mine_setting)
    LinearLayout ll_mine_setting;
    @BindView(R.id.iv_mine_hander)
    RoundImageView ivMineHander;
    @BindView(R.id.tv_mine_login)
    TextView tvMineLogin;
    @BindView(R.id.rl_mine_hander)
    RelativeLayout rlMineHander;

    /**
     * Filled from the id ll_svip_balance, so clicks on it arrive in onClick under that id rather
     * than under the field's name.
     */
    @BindView(R.id.ll_svip_balance)
    LinearLayout ll_mine_balance;

    @BindView(R.id.ll_svip_profit)
    LinearLayout ll_mine_profit;

    @BindView(R.id.ll_svip_estimate)
    LinearLayout ll_mine_estimate;


    @BindView(R.id.ll_mine_message_svip)
    LinearLayout ll_mine_message_svip;
    @BindView(R.id.ll_mine_setting_svip)
    LinearLayout ll_mine_setting_svip;
    @BindView(R.id.iv_mine_hander_svip)
    RoundImageView ivMineHanderSvip;
    @BindView(R.id.tv_mine_nick_svip)
    TextView tvMineNickSvip;
    @BindView(R.id.tv_mine_rule_svip)
    ImageView tvMineRuleSvip;
    @BindView(R.id.tv_mine_incode_svip)
    TextView tvMineIncodeSvip;
    @BindView(R.id.ll_mine_cope_svip)
    LinearLayout ll_mine_cope_svip;
    @BindView(R.id.rl_mine_hander_svip)
    RelativeLayout rlMineHanderSvip;
    @BindView(R.id.ll_svip_yuer)
    TextView llSvipYuer;
    @BindView(R.id.ll_svip_today)
    TextView llSvipToday;
    @BindView(R.id.ll_svip_this)
    TextView llSvipThis;
    @BindView(R.id.ll_svip_thisearn)
    LinearLayout llSvipThisearn;
    @BindView(R.id.ll_svip_money)
    LinearLayout llSvipMoney;
    @BindView(R.id.tv_svip_earn)
    TextView tvSvipEarn;
    @BindView(R.id.tv_svip_number)
    TextView tvSvipNumber;
    @BindView(R.id.tv_svip_invad)
    TextView tvSvipInvad;
    @BindView(R.id.ll_svip_other)
    LinearLayout llSvipOther;
    @BindView(R.id.tv_mine_help)
    TextView tvMineHelp;
    @BindView(R.id.tv_mine_notice)
    TextView tvMineNotice;
    @BindView(R.id.tv_mine_service)
    TextView tvMineService;
    @BindView(R.id.ll_mine_common)
    LinearLayout llMineCommon;
    @BindView(R.id.tv_svip_thismonth)
    TextView tvSvipThismonth;
    @BindView(R.id.tv_svip_thisearn)
    TextView tvSvipThisearn;
    @BindView(R.id.ll_mine_long2)
    LinearLayout llMineLong2;

    @BindView(R.id.tv_svip_up_level_detail)
    TextView tvSvipUpLevelDetail;
    /** 我的淘宝订单 */
    @BindView(R.id.tv_svip_tborder)
    TextView tvSvipTborder;

    @BindView(R.id.tv_svip_pddorder)
    TextView tvSvipPddorder;


    /**
     * Created anew in each onResume that finds a network. onUserInfoViewLoaded writes through it,
     * so a result must not arrive before onResume has set it.
     */
    private DataCache dataCache;
    /** 用户信息 */
    private UserInfoBean userInfo;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Hands the base class a new MinePresenterImpl on each call. It is built from createPresenter,
     * whose type is the one onResume casts the inherited presenter field to.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    /**
     * Builds the fragment without an arguments bundle; everything it shows comes from the
     * presenter and the SealsApplication fields.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * The progress and error callbacks do nothing, so a failed user-info request leaves whatever
     * the labels showed before.
     */
    @Override
    public void startProgressDialog(String msg) {
    }

    @Override
    public void hidingProgressDialog() {
    }

    @Override
    public void getError(Throwable e) {
    }

    @Override
    public void initDate() {
        // Dereferences the bound fields, so this must run after ButterKnife.bind in onCreateView
        // has filled them.
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a network nothing is refetched or cleared, and the screen keeps its last state.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            dataCache = new DataCache(getActivity(), "Login");
            if (SealsApplication.isLogin) {
                ((UserInfoViewContract.Presenter) presenter).requestUserInfo();
            } else {
                // When logged out, the cached login data is wiped and the layout follows the
                // current userLevel without a request.
                dataCache.clear();  //清空本地
                updateLayoutByLevel();
            }
        }
    }

    /**
     * 按会员等级切换布局
     */
    private void updateLayoutByLevel() {
        // Level 0 shows the plain header and places llMineCommon below rl_mine_hander. Levels 1 to
        // 4 show the member header and ll_mine_long2 and place llMineCommon below ll_mine_long2.
        // addRule on BELOW replaces the earlier anchor, so switching levels moves the block. Any
        // other level value leaves visibility and anchors unchanged.
        switch (SealsApplication.userLevel) {
            case 0:
                rlMineHander.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) llMineCommon.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_mine_hander);
                rlMineHanderSvip.setVisibility(View.GONE);
                llMineLong2.setVisibility(View.GONE);
                break;
            case 1:
                rlMineHander.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) llMineCommon.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_mine_long2);
                rlMineHanderSvip.setVisibility(View.VISIBLE);
                llMineLong2.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlMineHander.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) llMineCommon.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_mine_long2);
                rlMineHanderSvip.setVisibility(View.VISIBLE);
                llMineLong2.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlMineHander.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) llMineCommon.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_mine_long2);
                rlMineHanderSvip.setVisibility(View.VISIBLE);
                llMineLong2.setVisibility(View.VISIBLE);
                break;
            case 4:
                rlMineHander.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) llMineCommon.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_mine_long2);
                rlMineHanderSvip.setVisibility(View.VISIBLE);
                llMineLong2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public UserInfoViewContract.Presenter createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3000 is the settings launch in onClick. Result 3002 carries a "nickname" extra,
        // so the label changes at once without a new request.
        if (requestCode == 3000 && resultCode == 3002) {
            tvMineNickSvip.setText(data.getStringExtra("nickname"));
            // This keeps the held bean in step with the label, when an earlier load gave one.
            if (userInfo != null) {
                userInfo.setNickName(data.getStringExtra("nickname"));
            }
        }
    }

    @Override
    public void onUserInfoViewLoaded(UserInfoBean userInfo) {
        // Kept so onClick can read the member-level link and the invite code later.
        this.userInfo = userInfo;
        try {
            // A failed cache write is only printed, so the screen still updates from the fresh
            // bean.
            dataCache.saveObject("UserInfoBean", "UserInfoBean", userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before updateLayoutByLevel at the end, so the layout follows the level just
        // received; for example, level 2 shows the member header.
        SealsApplication.userLevel = userInfo.getLevel();
        // A non-empty custom invite code wins over the default one; the same rule is used when the
        // code is copied in onClick.
        SealsApplication.inviteCode = CommonUtils.isNotEmpty(userInfo.getCustomizeInviteCode()) ? userInfo.getCustomizeInviteCode() : userInfo.getInviteCode();

        ImageLoader.loadHeadImage(getActivity(), userInfo.getHeadFace(), ivMineHanderSvip,
                R.mipmap.icon_head_log, R.mipmap.icon_head_log);
        tvMineNickSvip.setText(userInfo.getNickName());
        tvMineIncodeSvip.setText("邀请码:" + SealsApplication.inviteCode);
        llSvipYuer.setText("¥" + userInfo.getTotalMoney());
        llSvipToday.setText("¥" + userInfo.getTodayProfit());
        llSvipThis.setText("¥" + userInfo.getMonthEstimate());

        tvSvipThismonth.setText("¥" + userInfo.getOneselfCommissions());

        // Compared as the string "1", so a null or any other value takes the else branch.
        if ("1".equals(userInfo.getIsStandard())) {
            tvSvipThisearn.setText("本月自购佣金已超过" + userInfo.getTaskCommission() + "元，已享受" + userInfo.getRewardPercent() + "佣金");
            // The met-target message is shorter, so its box is 86dp tall; the other message gets
            // 104dp. Both use 10dp margins on the left, top and right and none at the bottom.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(86.0F));
            p.setMargins(ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(10.0F), 0);
            llSvipThisearn.setLayoutParams(p);
        } else {
            tvSvipThisearn.setText("本月自购享受" + userInfo.getBasisPercent() + "佣金，本月自购佣金金额达到" +
                    userInfo.getTaskCommission() + "后即可享受" + userInfo.getRewardPercent() + "佣金");
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(104.0F));
            p.setMargins(ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(10.0F), ConvertUtils.dp2px(10.0F), 0);
            llSvipThisearn.setLayoutParams(p);
        }

        ImageLoader.load(getActivity(), userInfo.getLevelImg(), tvMineRuleSvip,
                R.mipmap.empty_null, R.mipmap.empty_null);
        // Runs last, after userLevel has been updated from this bean.
        updateLayoutByLevel();
    }

    //设置按钮的点击监听
    private void bindClickListeners() {
        ll_mine_message.setOnClickListener(this);
        ll_mine_setting.setOnClickListener(this);

        ll_mine_message_svip.setOnClickListener(this);
        ll_mine_setting_svip.setOnClickListener(this);
        ivMineHander.setOnClickListener(this);
        tvMineLogin.setOnClickListener(this);
        ll_mine_cope_svip.setOnClickListener(this);
        tvSvipTborder.setOnClickListener(this);
        tvSvipPddorder.setOnClickListener(this);
        tvSvipEarn.setOnClickListener(this);
        tvSvipNumber.setOnClickListener(this);
        tvSvipInvad.setOnClickListener(this);
        tvMineHelp.setOnClickListener(this);
        tvMineNotice.setOnClickListener(this);
        tvMineService.setOnClickListener(this);
        llSvipMoney.setOnClickListener(this);
        tvMineRuleSvip.setOnClickListener(this);

        ll_mine_balance.setOnClickListener(this);

        ll_mine_profit.setOnClickListener(this);
        ll_mine_estimate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both login variants of the message and settings entries share one case each, so the
        // plain header and the member header behave alike.
        switch (v.getId()) {
            case R.id.ll_mine_message:
            case R.id.ll_mine_message_svip:
                // Messages and settings need a network, and then a login. Without a login they
                // open the login screen with request 1001, and the onResume that follows on return
                // refetches the user info.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (SealsApplication.isLogin) {
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    } else {
                        startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 1001);
                    }
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
                break;

            case R.id.ll_mine_setting:
            case R.id.ll_mine_setting_svip:
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (SealsApplication.isLogin) {
                        // Started for result with 3000 so that onActivityResult can pick up a
                        // changed nickname.
                        startActivityForResult(new Intent(getActivity(), MineSettingActivity.class), 3000);
                    } else {
                        startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 1001);
                    }
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
                break;

            case R.id.iv_mine_hander:
            case R.id.tv_mine_login:
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // The avatar and the login label always go to login when there is a network,
                    // whatever isLogin holds.
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 1001);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
                break;
            case R.id.tv_mine_rule_svip:
                // Passes the member-level link from the last loaded bean as the "url" extra; it
                // needs userInfo to have been loaded.
                startActivity(new Intent(getActivity(), AgreeServiceActivity.class).putExtra("url", userInfo.getMemberLevelDetail()));
                break;
            case R.id.ll_mine_cope_svip:
                CommonUtils.copyText(getActivity(), CommonUtils.isNotEmpty(userInfo.getCustomizeInviteCode()) ? userInfo.getCustomizeInviteCode() : userInfo.getInviteCode());
                break;
            case R.id.ll_svip_balance:
            case R.id.tv_svip_earn:
                startActivityForResult(new Intent(getActivity(), MyProfitActivity.class),2001);
                break;
            case R.id.ll_svip_profit:
                // Both profit entries open TodayProfitActivity; the type extra, "1" here and "2"
                // for the estimate, is the only difference.
                startActivity(new Intent(getActivity(), TodayProfitActivity.class).putExtra("type","1"));
                break;
            case R.id.ll_svip_estimate:
                startActivity(new Intent(getActivity(), TodayProfitActivity.class).putExtra("type","2"));
                break;
            case R.id.tv_svip_tborder: {
                // Both order entries open MyOrderActivity and differ only in the type extra: "1"
                // for the tborder entry and "2" for the pddorder entry.
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
                break;
            case R.id.tv_svip_pddorder: {
                /** 我的拼多多订单 */
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            break;
            case R.id.tv_svip_number:
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.tv_svip_invad:
                startActivity(new Intent(getActivity(), InvitationFriendActivity.class));
                break;
            case R.id.tv_mine_help:
                startActivity(new Intent(getActivity(), HelperCenterActivity.class));
                break;
            case R.id.tv_mine_notice:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.tv_mine_service:
                startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the super call because the ids are looked up inside the view that it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field after the view is gone. A second call throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
