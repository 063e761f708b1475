// Stand-in for the Tencent player kit's SuperPlayerDef (renderer, not served): the player modes.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {
    public enum PlayerMode {
        WINDOW, FULLSCREEN, FLOAT
    }
}
