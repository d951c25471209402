package com.taldanor.yyxxk.model.user;

/** A user with what concerns the logged-in user: whether they follow them. */
public class UserWrap {
    private UserModel user;
    private Ext ext;

    public UserModel getUser() {
        return user;
    }

    public Ext getExt() {
        return ext;
    }

    public static class Ext {
        private boolean isFollow;

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }
    }
}
