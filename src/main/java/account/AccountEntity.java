/*
 * The account record that the user/info call returns, read and filled through its getters and
 * setters; AccountManager keeps a list of these and replaces any entry whose uid matches.
 */
package account;

/** An account as the server describes it. */
public class AccountEntity {
    private int uid;
    private String username;
    private boolean branch_member;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isBranch_member() {
        return branch_member;
    }

    public void setBranch_member(boolean branch_member) {
        this.branch_member = branch_member;
    }
}
