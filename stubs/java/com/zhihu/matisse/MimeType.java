/*
 * Media types by MIME name, fewer than Matisse offers, with no GIF here.
 */
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Matisse (not served): the media types the gallery picker may offer.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    THREEGPP("video/3gpp"),
    WEBM("video/webm");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        Set<MimeType> set = EnumSet.of(type);
        Collections.addAll(set, rest);
        return set;
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, THREEGPP, WEBM);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
