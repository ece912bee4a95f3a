package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

/**
 * The last reply of "update", kept in the preferences ("update_bean", as JSON) so that it outlives the
 * process. UpdateInfoHolder, UpdateCache, UpdateManager and SdkConfigStore are other names for it.
 */
public class AppDataStore {

    private static final String KEY = "update_bean";
    private static AppDataStore instance;
    private final Gson gson = new Gson();

    protected AppDataStore() {
    }

    public static synchronized AppDataStore getInstance() {
        if (instance == null) {
            instance = new AppDataStore();
        }
        return instance;
    }

    /**
     * The stored bean, null when none was stored.
     */
    public UpdateBean getUpdateBean() {
        String json = PrefsManager.getInstance().getString(KEY);
        return json.isEmpty() ? null : JsonUtils.fromJson(json, UpdateBean.class);
    }

    public void saveUpdateBean(UpdateBean bean) {
        PrefsManager.getInstance().putString(KEY, gson.toJson(bean));
    }

    public void setUpdateInfo(UpdateBean bean) {
        saveUpdateBean(bean);
    }

    /**
     * The configuration of the stored bean, null when none was stored.
     */
    public UpdateBean.Config getConfig() {
        UpdateBean bean = getUpdateBean();
        return bean == null ? null : bean.getConfig();
    }
}
