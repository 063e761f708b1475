/*
 * Produces short MD5-based hex strings used as tokens and ids. md5 digests the text's bytes in the
 * platform default charset and passes them to printHexBinary. getToken and getIdMD5 append a fixed
 * key to the input before hashing, and getIdMD5 picks the key by size 0, 1 or 2. getToken1 returns
 * the same concatenation without hashing it.
 */
package com.obdedor.xingyikaojiao.tool;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hash {
    private static final char[] hexCode = "0123456789ABCDEF".toCharArray();

    public static String md5(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] md5 = md.digest(text.getBytes());
        return printHexBinary(md5);

    }

    public static String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(hexCode[(b >> 4) & 0xF]);
            r.append(hexCode[(b & 0xF)]);
        }
        // Each byte becomes two hex digits, high nibble first. The 32-digit MD5 hex is then cut to
        // its middle 16 characters (indexes 8 to 23) and lowercased, so data must be at least 12
        // bytes long.
        return r.toString().substring(8, 24).toLowerCase();
    }

    public static String getToken(String username, String timestamp)throws NoSuchAlgorithmException {
        String key="YOUR_TOKEN_SALT";
        return md5(username + key + timestamp);
    }

    public static String getToken1(String username, String timestamp)throws NoSuchAlgorithmException {
        String key="YOUR_TOKEN_SALT";
        return username + key + timestamp;
    }

    public static String getIdMD5(String name,int size)throws NoSuchAlgorithmException{
        String key = null;

        switch(size){
            case 0:key="@zYOUR_ID_SALT";break;
            case 1:key="@pYOUR_ID_SALT";break;
            case 2:key="@tYOUR_ID_SALT";break;
        }
        // unknown kinds hash an empty string
        String a = "";
        if (key != null) {
            a= name +key;
        }
        return md5(a);
    }
}
