/*
 * Settings screen contract with an update check action.
 */
package com.teldanex.xiaohua.view;

public interface ISettingsView {

    void checkUpdate();

}
