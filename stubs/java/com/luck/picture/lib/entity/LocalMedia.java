// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector is not on Maven
// Central): one picked or attached picture, known by its path or address.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Holds only a path; the library's LocalMedia also carries MIME type, size and edited paths.
 */
public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
