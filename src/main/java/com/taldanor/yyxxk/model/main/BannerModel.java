package com.taldanor.yyxxk.model.main;

/** A banner of the home list. */
public class BannerModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
