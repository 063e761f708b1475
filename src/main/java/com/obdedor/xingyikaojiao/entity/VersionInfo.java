/*
 * Wraps one VersionInfoData under data.
 */
package com.obdedor.xingyikaojiao.entity;

public class VersionInfo {
    VersionInfoData data;

    public VersionInfoData getData() {
        return data;
    }
}
