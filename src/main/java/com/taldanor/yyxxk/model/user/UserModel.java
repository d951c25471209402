/*
 * Carries one user's profile as Gson builds it from server JSON. It has getters only, so its
 * values come solely from parsing. Being Serializable lets it travel in an Intent or Bundle. The
 * logged-in user sits in F.user, and its userId goes out with every request through
 * BaseService.commonParam.
 */
package com.taldanor.yyxxk.model.user;

import java.io.Serializable;

/** A user as the server sends it; sex 1 is a man, 2 a woman; birth is yyyy-MM-dd. */
public class UserModel implements Serializable {
    private long userId;
    private String nick;
    private String face;
    /**
     * Compared with AiAiUtil.SEX_MAN, so any value other than 1 is drawn as a woman.
     */
    private int sex;
    private String birth;
    private int height;
    private int weight;
    private int bust;
    private int waistline;
    private int hipline;
    private int fans;
    private int follows;
    /**
     * Clamped to 0 to 5 by AiAiUtil.getGirlRating before display.
     */
    private double starLevel;
    private int ratePrice;
    private int aiCoin;
    private int auth;
    private String girlTypeStr;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getBust() {
        return bust;
    }

    public int getWaistline() {
        return waistline;
    }

    public int getHipline() {
        return hipline;
    }

    public int getFans() {
        return fans;
    }

    public int getFollows() {
        return follows;
    }

    public double getStarLevel() {
        return starLevel;
    }

    public int getRatePrice() {
        return ratePrice;
    }

    public int getAiCoin() {
        return aiCoin;
    }

    public int getAuth() {
        return auth;
    }

    public String getGirlTypeStr() {
        return girlTypeStr;
    }
}
