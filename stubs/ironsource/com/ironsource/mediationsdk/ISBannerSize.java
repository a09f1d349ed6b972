// Stand-in for the ironSource ad SDK's banner size (see IronSource.java in this folder).
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    final int width, height;

    ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
