/*
 * Stand-in for ShareSDK's one-key share panel: show prints what would be shared and shares
 * nothing.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stores share fields; show only prints them to standard output, opening no share panel, unlike
 * ShareSDK.
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        System.out.println("share: title=" + title + " titleUrl=" + titleUrl + " text=" + text
                + " image=" + imagePath + " url=" + url);
    }

}
