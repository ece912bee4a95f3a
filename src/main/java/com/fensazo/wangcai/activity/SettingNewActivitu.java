package com.fensazo.wangcai.activity;

/**
 * The settings page under the name the "mine" tab's sound entry opens: the same screen as
 * SettingActivity, whose sound switch sits with the account settings.
 */
public class SettingNewActivitu extends SettingActivity {
}
