package com.drarodor.cloud2.activity.bean;

/**
 * A banner of a home screen: its image, the page it links to and the page title.
 */
public class BannerBean {

    private String imagePath;
    private String href;
    private String title;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
