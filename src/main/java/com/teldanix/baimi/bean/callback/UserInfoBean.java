/*
 * Holds a user's account, profile, invite and earnings values as a mutable bean that extends
 * BaseBean. Each of its 21 private fields has a plain getter and setter that read or write it
 * directly, with no validation, copying or conversion. Nothing is computed here, so callers decide
 * how to parse and show the values. Setters can be called in any order, and a field that was never
 * set reads as null for a String or 0 for an int.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

public class UserInfoBean extends BaseBean {

    private String levelImg; //会员等级图标
    private String memberLevelDetail; //会员等级详情

    /**
     * Getters hand back the stored reference unchanged, so an unset field comes back as null.
     */
    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public String getMemberLevelDetail() {
        return memberLevelDetail;
    }

    public void setMemberLevelDetail(String memberLevelDetail) {
        this.memberLevelDetail = memberLevelDetail;
    }

    private String accountName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * The int fields accountType, level and memberId default to 0 when never set, and that cannot
     * be told apart from a real 0.
     */
    private int accountType;
    private String applyAccount; //申请提现时的账号
    private String customizeInviteCode;
    private String headFace;
    /**
     * inviteCode and customizeInviteCode are separate fields, and nothing here picks one over the
     * other, so a caller choosing which to show must decide for itself.
     */
    private String inviteCode;
    private int level;

    /**
     * isStandard is held as a String rather than a boolean, so callers must compare its text, and
     * null means it was never set.
     */
    private String isStandard;
    /**
     * The commission and percent values are stored as text, so any arithmetic needs parsing first,
     * and a null or non-numeric string fails at that point rather than in this class.
     */
    private String oneselfCommissions;
    private String taskCommission;
    private String basisPercent;
    private String rewardPercent;

    public String getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(String isStandard) {
        this.isStandard = isStandard;
    }

    public String getOneselfCommissions() {
        return oneselfCommissions;
    }

    public void setOneselfCommissions(String oneselfCommissions) {
        this.oneselfCommissions = oneselfCommissions;
    }

    public String getTaskCommission() {
        return taskCommission;
    }

    public void setTaskCommission(String taskCommission) {
        this.taskCommission = taskCommission;
    }

    public String getBasisPercent() {
        return basisPercent;
    }

    public void setBasisPercent(String basisPercent) {
        this.basisPercent = basisPercent;
    }

    public String getRewardPercent() {
        return rewardPercent;
    }

    public void setRewardPercent(String rewardPercent) {
        this.rewardPercent = rewardPercent;
    }

    private int memberId;
    private String monthEstimate; //本月预估收益
    private String nickName;
    private String phone;
    private String pidId;
    /**
     * The profit and money amounts are Strings too, so their formatting is kept exactly as it was
     * set.
     */
    private String todayProfit;
    private String totalMoney;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getApplyAccount() {
        return applyAccount;
    }

    public void setApplyAccount(String applyAccount) {
        this.applyAccount = applyAccount;
    }

    public String getCustomizeInviteCode() {
        return customizeInviteCode;
    }

    public void setCustomizeInviteCode(String customizeInviteCode) {
        this.customizeInviteCode = customizeInviteCode;
    }

    public String getHeadFace() {
        return headFace;
    }

    public void setHeadFace(String headFace) {
        this.headFace = headFace;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMonthEstimate() {
        return monthEstimate;
    }

    public void setMonthEstimate(String monthEstimate) {
        this.monthEstimate = monthEstimate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPidId() {
        return pidId;
    }

    public void setPidId(String pidId) {
        this.pidId = pidId;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(String todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
