package com.selnorel.PhoneMedia;

public class PhoneMediaControl {

    // What a playlist was loaded for; the player is told with ordinal().
    public enum SonLoadFor {
        All
    }
}
