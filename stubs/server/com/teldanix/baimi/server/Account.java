package com.teldanix.baimi.server;

/**
 * A registered user as the server keeps it. The password is kept in the form the app sends
 * (EncryptUtils: MD5, upper-case hex). A WeChat account not yet bound to a phone has no phone.
 */
public class Account {
    public int memberId;
    public String phone;
    public String password;
    public String token;
    public String nickName;
    public String headFace;
    public String inviteCode;
    public String customizeInviteCode;
    public String openId;
    public String unionId;
    public int level;
}
