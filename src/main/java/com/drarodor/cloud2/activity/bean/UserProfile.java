package com.drarodor.cloud2.activity.bean;

/**
 * A banner under the names the home screens use: nickname is the image, username the link and
 * avatarUrl the title.
 */
public class UserProfile extends BannerBean {

    public void setNickname(String nickname) { setImagePath(nickname); }

    public String getNickname() { return getImagePath(); }

    public void setUsername(String username) { setHref(username); }

    public String getUsername() { return getHref(); }

    public void setAvatarUrl(String avatarUrl) { setTitle(avatarUrl); }

    public String getAvatarUrl() { return getTitle(); }
}
