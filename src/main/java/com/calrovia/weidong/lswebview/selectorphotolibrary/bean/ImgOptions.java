package com.calrovia.weidong.lswebview.selectorphotolibrary.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Album picking options: how many pictures (0 = one) and whether the camera entry is offered.
 */
@Getter
@AllArgsConstructor
public class ImgOptions implements Serializable {
    private int selectCount;
    private boolean showCamera;
}
