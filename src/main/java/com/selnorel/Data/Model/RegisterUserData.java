package com.selnorel.Data.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The registered user: the id the app keeps as "user_id", and a display name. */
public class RegisterUserData {
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getUId() {
        return uId;
    }

    public String getName() {
        return name;
    }
}
