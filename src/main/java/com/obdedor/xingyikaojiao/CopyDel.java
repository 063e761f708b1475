/*
 * Declares an empty public class with no fields or methods.
 */
package com.obdedor.xingyikaojiao;

public class CopyDel {
}
