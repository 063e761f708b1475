/*
 * Holds one mutable static int, DEVICE_FIRM, initialized to -1.
 */
package com.obdedor.xingyikaojiao.tool;

public class Constant {
    public static int DEVICE_FIRM = -1;
}
