/*
 * Wraps a single MessageData, the same type that Message uses for its list entries.
 */
package com.obdedor.xingyikaojiao.entity;

public class MessageDetail {
    MessageData data;

    public MessageData getData() {
        return data;
    }
}
