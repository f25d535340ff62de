package user;

/**
 * The logged-in user, kept in memory. A uid of 0 means nobody is logged in.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();
    private int uid;
    private boolean branchMember;

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return uid != 0;
    }

    public int getUid() {
        return uid;
    }

    public boolean isBranchMember() {
        return branchMember;
    }

    public void setUserInfo(int uid, boolean branchMember) {
        this.uid = uid;
        this.branchMember = branchMember;
    }

    public void clearUserInfo() {
        uid = 0;
        branchMember = false;
    }
}
