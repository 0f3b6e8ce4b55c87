/*
 * Hosts the message-centre fragment by passing its class to the base activity, which puts it on
 * screen.
 */
package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.MessageCenterFragment;

/**
 * The user's messages.
 */
public class MessageCenterActivity extends BaseActivity {
    public MessageCenterActivity() {
        super(MessageCenterFragment.class);
    }
}
