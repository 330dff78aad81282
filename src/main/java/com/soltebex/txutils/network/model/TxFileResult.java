/*
 * Upload reply: HttpResult fields plus the stored file's path in img.
 */
package com.soltebex.txutils.network.model;

/**
 * 文件上传结果，img 为服务器上的文件路径
 */
public class TxFileResult extends HttpResult {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
