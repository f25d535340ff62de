/*
 * Pulls the current user's account from the server and stores it in two places: the uid and branch
 * flag go to UserManager, and the whole entity goes to AccountManager.
 */
package com.sylaza.forum.util;

import com.qianfanyun.base.entity.BaseEntity;

import account.AccountEntity;
import account.AccountManager;
import api.AccountApi;
import app.net.ApiCallback;
import http.HttpManager;
import retrofit2.Call;
import user.UserManager;

public class AccountUtils {

    /** Reloads the logged-in account from the server into UserManager and AccountManager. */
    public static void refreshAccount() {
        HttpManager.getInstance().create(AccountApi.class).getUserInfo().enqueue(new ApiCallback<BaseEntity<AccountEntity>>() {
            @Override
            public void onSuc(BaseEntity<AccountEntity> model) {
                AccountEntity account = model.getData();
                UserManager.getInstance().setUserInfo(account.getUid(), account.isBranch_member());
                AccountManager.getInstance().saveAccount(account);
            }

            @Override
            public void onOtherRet(BaseEntity<AccountEntity> model, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<AccountEntity>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
    }
}
