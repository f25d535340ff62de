package account;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that have logged in on this device, kept in memory; logging out keeps them.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final List<AccountEntity> accounts = new ArrayList<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public List<AccountEntity> getAccounts() {
        return accounts;
    }

    /** Adds the account, or replaces the one with the same uid. */
    public void saveAccount(AccountEntity account) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getUid() == account.getUid()) {
                accounts.set(i, account);
                return;
            }
        }
        accounts.add(account);
    }
}
