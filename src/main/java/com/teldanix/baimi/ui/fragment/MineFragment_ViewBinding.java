/*
 * Fills the @BindView fields of a MineFragment from an inflated view and clears them again.
 * ButterKnife.bind in MineFragment.onCreateView builds this object with the fragment and its root
 * view. The constructor looks up each id under that root and casts it to the field's type. unbind,
 * called from onDestroyView, nulls the same fields and drops the target. The binder is therefore
 * good for one bind and one unbind.
 */
package com.teldanix.baimi.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldanix.baimi.R;
import com.teldanix.baimi.view.RoundImageView;

/**
 * The type parameter lets the binder write the package-private view fields of MineFragment or of
 * any subclass.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared and makes a
   * second unbind fail.
   */
  protected T target;

  /**
   * Reads views, so it is marked to run on the UI thread. Any lookup that fails stops the whole
   * bind with an exception.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type. The quoted field name goes into that error message.
    target.ll_mine_message = Utils.findRequiredViewAsType(source, R.id.ll_mine_message, "field 'll_mine_message'", LinearLayout.class);
    target.ll_mine_setting = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting, "field 'll_mine_setting'", LinearLayout.class);
    target.ivMineHander = Utils.findRequiredViewAsType(source, R.id.iv_mine_hander, "field 'ivMineHander'", RoundImageView.class);
    target.tvMineLogin = Utils.findRequiredViewAsType(source, R.id.tv_mine_login, "field 'tvMineLogin'", TextView.class);
    target.rlMineHander = Utils.findRequiredViewAsType(source, R.id.rl_mine_hander, "field 'rlMineHander'", RelativeLayout.class);

    // The three balance, profit and estimate fields are filled from the ll_svip_* ids, which are
    // the ids MineFragment.onClick switches on.
    target.ll_mine_balance = Utils.findRequiredViewAsType(source, R.id.ll_svip_balance, "field 'll_mine_balance'", LinearLayout.class);
    target.ll_mine_profit = Utils.findRequiredViewAsType(source, R.id.ll_svip_profit, "field 'll_mine_profit'", LinearLayout.class);
    target.ll_mine_estimate = Utils.findRequiredViewAsType(source, R.id.ll_svip_estimate, "field 'll_mine_estimate'", LinearLayout.class);
    target.ll_mine_message_svip = Utils.findRequiredViewAsType(source, R.id.ll_mine_message_svip, "field 'll_mine_message_svip'", LinearLayout.class);
    target.ll_mine_setting_svip = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting_svip, "field 'll_mine_setting_svip'", LinearLayout.class);
    target.ivMineHanderSvip = Utils.findRequiredViewAsType(source, R.id.iv_mine_hander_svip, "field 'ivMineHanderSvip'", RoundImageView.class);
    target.tvMineNickSvip = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_svip, "field 'tvMineNickSvip'", TextView.class);
    target.tvMineRuleSvip = Utils.findRequiredViewAsType(source, R.id.tv_mine_rule_svip, "field 'tvMineRuleSvip'", ImageView.class);
    target.tvMineIncodeSvip = Utils.findRequiredViewAsType(source, R.id.tv_mine_incode_svip, "field 'tvMineIncodeSvip'", TextView.class);
    target.ll_mine_cope_svip = Utils.findRequiredViewAsType(source, R.id.ll_mine_cope_svip, "field 'll_mine_cope_svip'", LinearLayout.class);
    target.rlMineHanderSvip = Utils.findRequiredViewAsType(source, R.id.rl_mine_hander_svip, "field 'rlMineHanderSvip'", RelativeLayout.class);
    target.llSvipYuer = Utils.findRequiredViewAsType(source, R.id.ll_svip_yuer, "field 'llSvipYuer'", TextView.class);
    target.llSvipToday = Utils.findRequiredViewAsType(source, R.id.ll_svip_today, "field 'llSvipToday'", TextView.class);
    target.llSvipThis = Utils.findRequiredViewAsType(source, R.id.ll_svip_this, "field 'llSvipThis'", TextView.class);
    target.llSvipMoney = Utils.findRequiredViewAsType(source, R.id.ll_svip_money, "field 'llSvipMoney'", LinearLayout.class);
    target.tvSvipEarn = Utils.findRequiredViewAsType(source, R.id.tv_svip_earn, "field 'tvSvipEarn'", TextView.class);
    target.tvSvipNumber = Utils.findRequiredViewAsType(source, R.id.tv_svip_number, "field 'tvSvipNumber'", TextView.class);
    target.tvSvipInvad = Utils.findRequiredViewAsType(source, R.id.tv_svip_invad, "field 'tvSvipInvad'", TextView.class);
    target.llSvipOther = Utils.findRequiredViewAsType(source, R.id.ll_svip_other, "field 'llSvipOther'", LinearLayout.class);
    target.tvMineHelp = Utils.findRequiredViewAsType(source, R.id.tv_mine_help, "field 'tvMineHelp'", TextView.class);
    target.tvMineNotice = Utils.findRequiredViewAsType(source, R.id.tv_mine_notice, "field 'tvMineNotice'", TextView.class);
    target.tvMineService = Utils.findRequiredViewAsType(source, R.id.tv_mine_service, "field 'tvMineService'", TextView.class);
    target.llMineCommon = Utils.findRequiredViewAsType(source, R.id.ll_mine_common, "field 'llMineCommon'", LinearLayout.class);
    target.tvSvipThismonth = Utils.findRequiredViewAsType(source, R.id.tv_svip_thismonth, "field 'tvSvipThismonth'", TextView.class);
    target.tvSvipThisearn = Utils.findRequiredViewAsType(source, R.id.tv_svip_thisearn, "field 'tvSvipThisearn'", TextView.class);
    target.llSvipThisearn = Utils.findRequiredViewAsType(source, R.id.ll_svip_thisearn, "field 'llSvipThisearn'", LinearLayout.class);
    target.llMineLong2 = Utils.findRequiredViewAsType(source, R.id.ll_mine_long2, "field 'llMineLong2'", LinearLayout.class);
    // Every @BindView field of the fragment gets a line here; a field added there without a line
    // here stays null.
    target.tvSvipUpLevelDetail = Utils.findRequiredViewAsType(source, R.id.tv_svip_up_level_detail, "field 'tvSvipUpLevelDetail'", TextView.class);
    target.tvSvipTborder = Utils.findRequiredViewAsType(source, R.id.tv_svip_tborder, "field 'tvSvipTborder'", TextView.class);
    target.tvSvipPddorder = Utils.findRequiredViewAsType(source, R.id.tv_svip_pddorder, "field 'tvSvipPddorder'", TextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so that these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the target is nulled at the end, so a repeat call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping its old views after onDestroyView. Any
    // fragment code that touches them before the next bind meets null.
    target.ll_mine_message = null;
    target.ll_mine_setting = null;
    target.ivMineHander = null;
    target.tvMineLogin = null;
    target.rlMineHander = null;

    target.ll_mine_balance = null;
    target.ll_mine_profit = null;
    target.ll_mine_estimate = null;

    target.ll_mine_message_svip = null;
    target.ll_mine_setting_svip = null;
    target.ivMineHanderSvip = null;
    target.tvMineNickSvip = null;
    target.tvMineRuleSvip = null;
    target.tvMineIncodeSvip = null;
    target.ll_mine_cope_svip = null;
    target.rlMineHanderSvip = null;
    target.llSvipYuer = null;
    target.llSvipToday = null;
    target.llSvipThis = null;
    target.llSvipMoney = null;
    target.tvSvipEarn = null;
    target.tvSvipNumber = null;
    target.tvSvipInvad = null;
    target.llSvipOther = null;
    target.tvMineHelp = null;
    target.tvMineNotice = null;
    target.tvMineService = null;
    target.llMineCommon = null;
    target.tvSvipThismonth = null;
    target.tvSvipThisearn = null;
    target.llSvipThisearn = null;
    target.llMineLong2 = null;
    target.tvSvipUpLevelDetail = null;
    target.tvSvipTborder = null;
    target.tvSvipPddorder = null;

    // Cleared last, after the fields, so the guard above only trips once all of them are released.
    this.target = null;
  }
}
