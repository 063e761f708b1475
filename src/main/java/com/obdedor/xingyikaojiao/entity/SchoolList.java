/*
 * Empty Serializable class that declares no fields or methods of its own.
 */
package com.obdedor.xingyikaojiao.entity;

import java.io.Serializable;

public class SchoolList implements Serializable {
}
