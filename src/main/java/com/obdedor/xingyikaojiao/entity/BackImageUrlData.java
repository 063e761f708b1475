/*
 * Holds the single url string found under the data level of BackImageUrl.
 */
package com.obdedor.xingyikaojiao.entity;

public class BackImageUrlData {
    String url;

    public String getUrl() {
        return url;
    }
}
