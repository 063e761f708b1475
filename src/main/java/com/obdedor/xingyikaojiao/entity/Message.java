/*
 * Wraps a list of MessageData entries under data. toString prints the list through the list's own
 * toString.
 */
package com.obdedor.xingyikaojiao.entity;

import java.util.List;

public class Message {
    List<MessageData> data;

    @Override
    public String toString() {
        return "Message{" +
                "data=" + data +
                '}';
    }

    public List<MessageData> getData() {
        return data;
    }
}
